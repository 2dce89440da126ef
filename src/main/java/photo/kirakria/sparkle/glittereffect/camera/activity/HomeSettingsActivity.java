/*
 * Settings screen whose one onClick dispatches by view id. The ids cover close, a feedback email,
 * a storage-path dialog, a text share, and the policy and agreement pages. Both pages are
 * WebViewActivity, told apart only by the intent action. onResume and onPause pair the analytics
 * agent's calls, and onResume also refreshes the version label from the package manager each time.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.aurona.lib.email.EmailSender;
import org.aurona.lib.setting.dialog.SettingDialog;
import org.aurona.lib.share.TextShare;

import photo.kirakria.sparkle.glittereffect.camera.R;

public class HomeSettingsActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home_setting);

        applyTitleStroke();

        findViewById(R.id.setting_item1).setOnClickListener(this);
        findViewById(R.id.setting_item2).setOnClickListener(this);
        findViewById(R.id.setting_item3).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        findViewById(R.id.constact).setOnClickListener(this);
        findViewById(R.id.show_agreement).setOnClickListener(this);
    }

    private void applyTitleStroke() {
        TextView title = (TextView) findViewById(R.id.tv_setting_title);
        title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // Filling and also stroking with a 0.5 px line makes the title glyphs slightly heavier
        // than the plain fill.
        title.getPaint().setStrokeWidth(0.5F);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                return;
            case R.id.constact:
                // Any exception while building or sending the feedback mail is printed and
                // swallowed, so the settings screen stays open.
                try {
                    EmailSender emailSender = new EmailSender(this);
                    emailSender.setSubject("闪光相机");
                    emailSender.setAddress("mailto:feedback@mail.example");
                    emailSender.send();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.setting_item1:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Only this action string tells the policy page apart from the agreement page,
                // which starts the same activity with "agreement".
                intent.setAction("policy");
                startActivity(intent);
                return;
            case R.id.setting_item2:
                // The dialog is only filled with four strings and shown. No button callbacks are
                // attached here.
                SettingDialog shareDialog = new SettingDialog(this);
                shareDialog.setTitle(getString(R.string.host_apppath));
                shareDialog.setMessage(getString(R.string.host_apppath_open));
                shareDialog.setConfirmText(getString(R.string.use_storage_path));
                shareDialog.setCancelText(getString(R.string.use_storage_path_open));
                shareDialog.show();
                return;
            case R.id.setting_item3:
                // Shares plain text only; no image is attached.
                TextShare.share(this, null, "闪光相机", "闪光相机:发现更闪亮更好玩的您.下载地址： https://a.app.qq.com/o/simple.jsp?pkgname=photo.kirakria.sparkle.glittereffect.camera");
                return;
            case R.id.show_agreement:
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent.setAction("agreement");
                startActivity(agreementIntent);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call below so the analytics agent sees each visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            ((TextView) findViewById(R.id.version)).setText('V' + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label keeps whatever text the layout gave it.
            e.printStackTrace();
        }
    }
}
