/*
 * Gate for the user agreement and privacy prompt. launchIfNeeded checks a stored preference. If
 * the preference is absent, it resets the shared LiveData flag and starts this screen. Otherwise
 * it posts true on the flag at once so observers can proceed. The screen fills the display and
 * shows a title, an explanation and a line with two tappable links, and accept and reject go to
 * listener classes.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenUtil;

import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.StarLightApplication;
import photo.kirakria.sparkle.glittereffect.camera.flags.LiveFlags;

public class PrivacyDialogActivity extends AppCompatActivity {
    private static boolean needsPrivacyDialog() {
        // Only absence counts: any stored value under this key suppresses the prompt.
        return PreferencesUtil.get(StarLightApplication.getContext(), "sys", "privacy") == null;
    }

    public static void launchIfNeeded(Activity activity) {
        if (needsPrivacyDialog()) {
            // A fresh LiveData holds no value, so observers wait for a post to this new instance
            // instead of seeing an earlier value.
            LiveFlags.shareFlag = new MutableLiveData<>();
            activity.startActivity(new Intent(activity, PrivacyDialogActivity.class));
            return;
        }
        // postValue hands the value to the main thread, so an observer attached right after this
        // call still receives it once active.
        LiveFlags.getShareFlag().postValue(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_dialog);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.root);
        frameLayout.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        // The height is the full screen height plus a dip conversion of zero.
        frameLayout.getLayoutParams().height = ScreenUtil.getScreenHeight(this) + ScreenUtil.dip2px(this, 0.0F);

        ((TextView) findViewById(R.id.tv_privacy_title)).setText("用户协议及隐私条款");
        ((TextView) findViewById(R.id.detail)).setText("我们依据最新的法律，向您说明闪光相机的用户政策及隐私协议，特向您推送本提示。请您阅读并充分理解相关条款。");

        // Span offsets 5–11 and 12–18 index into this exact string with exclusive ends, so editing
        // the text means recomputing them.
        SpannableString spannableString = new SpannableString("查看完整版《服务协议》及《隐私政策》");
        spannableString.setSpan(new AgreementLinkSpan(this), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range as the click span, so the link text is tinted in
        // the main colour.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main)), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PolicyLinkSpan(this), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main)), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = (TextView) findViewById(R.id.link);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would draw the link spans but would not pass
        // taps to them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.reject).setOnClickListener(new PrivacyRejectClickListener(this));
        findViewById(R.id.accept).setOnClickListener(new PrivacyAcceptClickListener(this));
    }
}
