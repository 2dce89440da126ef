/*
 * Shows a fixed-size dialog with five star images that the user taps to pick a level from 1 to 5.
 * onClick routes each tap: share and reward run their ad showers, log an event and dismiss, and
 * close dismisses. A star tap calls showLevels, resets the stars above it to unlit and changes
 * which button, light image and label is visible. showLevels fades the chosen stars and posts one
 * Reveal task per star on the handler, 62 ms apart, and each task calls back into pulseImage.
 * initViews, run from onCreate, fills every view field before any click can arrive.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

import android.view.Gravity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.aurona.lib.util.ScreenUtil;
import org.aurona.lib.util.StatisticsUtil;
import photo.kirakria.sparkle.glittereffect.camera.R;

import java.util.HashMap;

public class StarLightDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView closeButton;
    private ImageView lightImageA, lightImageB, lightImageC;
    /**
     * These fields are package-private so the Reveal tasks can pass them to pulseImage, and they
     * are null until initViews runs.
     */
    ImageView level1Image;
    ImageView level2Image;
    ImageView level3Image;
    ImageView level4Image;
    ImageView level5Image;
    private ImageView hintImage;
    private ImageView shareButton;
    private ImageView rewardButton;
    private View shareLabel, rewardLabel;

    protected StarLightDialog(@NonNull Context context) {

        super(context, R.style.StarLightDialogTheme);
        mContext = context;
    }

    /**
     * It is created without a Looper argument, so it posts the reveal tasks to the Looper of the
     * thread that builds the dialog.
     */
    private Handler handler = new Handler();

    /**
     * These tasks are built once per dialog and reused by every showLevels call, and each one
     * holds this dialog so it can reach the star fields.
     */
    private Runnable firstRevealTask = new RevealFirstTask(this);
    private Runnable secondRevealTask = new RevealSecondTask(this);
    private Runnable thirdRevealTask = new RevealThirdTask(this);
    private Runnable fourthRevealTask = new RevealFourthTask(this);
    private Runnable fifthRevealTask = new RevealFifthTask(this);

    @Override
    public void onClick(View v) {
        // Two switches run in turn, the first for share and reward and the second for close and
        // the stars, and the label sync at the end runs after every tap.
        int id = v.getId();

        switch (id) {
            case R.id.star_share:
                try {
                    // The cast needs an Activity context. A ClassCastException, or any other
                    // failure while showing, is caught and printed, and the finally block still
                    // logs and dismisses.
                    new ShareAdShower((Activity) mContext)
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    HashMap<String, String> shareEvent = new HashMap<>();
                    shareEvent.put("star_light_share_into_num", String.valueOf(100));
                    StatisticsUtil.onEvent(mContext.getApplicationContext(), "star_light", shareEvent);
                    dismiss();
                }

                break;
            case R.id.star_reward:
                try {
                    // This follows the same pattern as share: a failure is printed, then the same
                    // star_light event is logged and the dialog is dismissed.
                    RewardAdShower.show((Activity) mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    HashMap<String, String> shareEvent = new HashMap<>();
                    shareEvent.put("star_light_share_into_num", String.valueOf(100));
                    StatisticsUtil.onEvent(mContext.getApplicationContext(), "star_light", shareEvent);
                    dismiss();
                }

                break;

        }

        switch (id) {
            case R.id.star_close:
                dismiss();
                break;
            case R.id.star_level1:
                // Resets levels 2 to 5 to the image star_unlit. This undoes the image pulseImage
                // set during an earlier, higher choice.
                showLevels(1);

                // These resets run at once, before the posted reveals fire at 186 ms or later, so
                // the stars above the choice show unlit while the chosen ones light one by one.
                level2Image.setImageResource(R.drawable.star_unlit);
                level3Image.setImageResource(R.drawable.star_unlit);
                level4Image.setImageResource(R.drawable.star_unlit);
                level5Image.setImageResource(R.drawable.star_unlit);

                lightImageC.setVisibility(View.GONE);
                lightImageB.setVisibility(View.GONE);
                lightImageA.setVisibility(View.VISIBLE);

                hintImage.setVisibility(View.GONE);
                rewardButton.setVisibility(View.GONE);
                rewardButton.setImageResource(R.drawable.star_reward_btn_off);
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.drawable.star_share_btn);

                break;
            // For example, picking 2 after 5 fades stars 1 and 2, resets stars 3 to 5 to unlit at
            // once, and pulses star 1 at 186 ms and star 2 at 248 ms.
            case R.id.star_level2:

                showLevels(2);

                level3Image.setImageResource(R.drawable.star_unlit);
                level4Image.setImageResource(R.drawable.star_unlit);
                level5Image.setImageResource(R.drawable.star_unlit);

                hintImage.setVisibility(View.GONE);
                rewardButton.setVisibility(View.GONE);
                rewardButton.setImageResource(R.drawable.star_reward_btn_off);
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.drawable.star_share_btn);

                lightImageC.setVisibility(View.GONE);
                lightImageB.setVisibility(View.GONE);
                lightImageA.setVisibility(View.VISIBLE);

                break;

            case R.id.star_level3:

                showLevels(3);

                level4Image.setImageResource(R.drawable.star_unlit);
                level5Image.setImageResource(R.drawable.star_unlit);

                hintImage.setVisibility(View.GONE);
                rewardButton.setVisibility(View.GONE);
                rewardButton.setImageResource(R.drawable.star_reward_btn_off);
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.drawable.star_share_btn);

                lightImageC.setVisibility(View.GONE);
                lightImageB.setVisibility(View.GONE);
                lightImageA.setVisibility(View.VISIBLE);

                break;

            case R.id.star_level4:

                showLevels(4);

                level5Image.setImageResource(R.drawable.star_unlit);

                hintImage.setVisibility(View.GONE);
                rewardButton.setVisibility(View.GONE);
                // Unlike levels 1 to 3, level 4 gives the reward button its on image, although the
                // button stays hidden.
                rewardButton.setImageResource(R.drawable.star_reward_btn);
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.drawable.star_share_btn);

                lightImageC.setVisibility(View.GONE);
                lightImageB.setVisibility(View.GONE);
                lightImageA.setVisibility(View.VISIBLE);

                break;

            // Only level 5 hides share, shows reward and swaps light A for light B, and it resets
            // no star because all five get lit.
            case R.id.star_level5:

                hintImage.setVisibility(View.GONE);

                shareButton.setVisibility(View.GONE);
                rewardButton.setVisibility(View.VISIBLE);
                rewardButton.setImageResource(R.drawable.star_reward_btn);

                shareButton.setVisibility(View.GONE);
                shareButton.setImageResource(R.drawable.star_share_btn_done);

                lightImageC.setVisibility(View.GONE);
                lightImageB.setVisibility(View.VISIBLE);
                lightImageA.setVisibility(View.GONE);

                showLevels(5);

                break;

        }
        // The words on share and reward show with their buttons.
        shareLabel.setVisibility(shareButton.getVisibility());
        rewardLabel.setVisibility(rewardButton.getVisibility());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields stay null until initViews runs here, so onClick and showLevels work only
        // after show() has created the dialog.
        super.onCreate(savedInstanceState);

        initViews();

    }

    /**
     * Inflates dialog_star_light and makes this dialog the click listener for close, the five
     * stars, share and reward, while the light images, hint and labels get no listener.
     */
    private void initViews() {
        View view;
        view = View.inflate(mContext, R.layout.dialog_star_light, null);


        closeButton = (ImageView) view.findViewById(R.id.star_close);
        closeButton.setOnClickListener(this);

        lightImageA = (ImageView) view.findViewById(R.id.star_light_a_image);
        lightImageB = (ImageView) view.findViewById(R.id.star_light_b_image);
        lightImageC = (ImageView) view.findViewById(R.id.star_light_c_image);

        level1Image = (ImageView) view.findViewById(R.id.star_level1);
        level1Image.setOnClickListener(this);
        level2Image = (ImageView) view.findViewById(R.id.star_level2);
        level2Image.setOnClickListener(this);
        level3Image = (ImageView) view.findViewById(R.id.star_level3);
        level3Image.setOnClickListener(this);
        level4Image = (ImageView) view.findViewById(R.id.star_level4);
        level4Image.setOnClickListener(this);
        level5Image = (ImageView) view.findViewById(R.id.star_level5);
        level5Image.setOnClickListener(this);

        hintImage = (ImageView) view.findViewById(R.id.star_hint_image);

        shareButton = (ImageView) view.findViewById(R.id.star_share);
        shareButton.setOnClickListener(this);
        rewardButton = (ImageView) view.findViewById(R.id.star_reward);
        rewardButton.setOnClickListener(this);
        shareLabel = view.findViewById(R.id.star_share_label);
        rewardLabel = view.findViewById(R.id.star_reward_label);

        setContentView(view);
        // After the content is set, the window is centred and sized to 280 by 302 dp, which
        // ScreenUtil.dip2px converts to pixels for this screen.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = ScreenUtil.dip2px(mContext.getApplicationContext(), 280.0f);
        lp.height = ScreenUtil.dip2px(mContext.getApplicationContext(), 302.0f);

        dialogWindow.setAttributes(lp);

        // With both set to false, neither the back key nor an outside touch closes the dialog, so
        // only close, share and reward dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    // Fades the stars up to the chosen level, then fills them one after another.
    private void showLevels(int level) {
        // Each branch fades the stars up to the chosen level over 186 ms and posts star n at 186 +
        // 62 × (n − 1) ms, so star 3 pulses at 310 ms. Any level other than 1 to 4 takes the last
        // branch and lights all five stars.
        if (level == 1) {
            fadeImages(186, level1Image);
            handler.postDelayed(firstRevealTask, 186);
        } else if (level == 2) {
            fadeImages(186, level1Image, level2Image);
            handler.postDelayed(firstRevealTask, 186);
            handler.postDelayed(secondRevealTask, 248);
        } else if (level == 3) {
            fadeImages(186, level1Image, level2Image, level3Image);
            handler.postDelayed(firstRevealTask, 186);
            handler.postDelayed(secondRevealTask, 248);
            handler.postDelayed(thirdRevealTask, 310);
        } else if (level == 4) {
            fadeImages(186, level1Image, level2Image, level3Image, level4Image);
            handler.postDelayed(firstRevealTask, 186);
            handler.postDelayed(secondRevealTask, 248);
            handler.postDelayed(thirdRevealTask, 310);
            handler.postDelayed(fourthRevealTask, 372);
        } else {
            fadeImages(186, level1Image, level2Image, level3Image, level4Image, level5Image);
            handler.postDelayed(firstRevealTask, 186);
            handler.postDelayed(secondRevealTask, 248);
            handler.postDelayed(thirdRevealTask, 310);
            handler.postDelayed(fourthRevealTask, 372);
            handler.postDelayed(fifthRevealTask, 434);
        }
    }

    /**
     * The second argument is the length of the scale animation, not a delay. The drawable and
     * alpha change at once, so the star shows lit at full opacity while it scales from 0.9 through
     * 1.2 back to 1.
     */
    void pulseImage(ImageView fadingImageView, long startDelay) {

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(
                fadingImageView,
                "scaleX",
                0.9f, 1.2f, 1f);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(
                fadingImageView,
                "scaleY",
                0.9f, 1.2f, 1f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);
        scaleDown.setDuration(startDelay);
        scaleDown.start();

        // Alpha is set to 1 here because fadeImages leaves every star except the first at alpha 0.
        fadingImageView.setImageResource(R.drawable.star_lit);
        fadingImageView.setAlpha(1f);
    }

    /**
     * The long argument is each animation's duration. A null or empty array returns with no work,
     * and otherwise each star gets its own animator, so all the fades run in parallel.
     */
    private void fadeImages(long startDelay, ImageView... fadingImageViews) {

        if (fadingImageViews == null || fadingImageViews.length == 0) {
            return;
        }

        for (ImageView iv : fadingImageViews) {
            ObjectAnimator anim = null;
            // Star 1 dips to alpha 0 and comes back to 1 by itself, while the other stars end at 0
            // until pulseImage sets them back to 1.
            if (iv == level1Image) {
                anim = ObjectAnimator.ofFloat(
                        iv,
                        "alpha",
                        1f, 0.0f, 1f);
            } else {
                anim = ObjectAnimator.ofFloat(
                        iv,
                        "alpha",
                        1, 0.0f);
            }
            anim.setDuration(startDelay);
            anim.start();
        }
    }
}
