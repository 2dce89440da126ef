/*
 * Hosts a body-shaping editor that shows a bitmap in a GPU image view under a BodyShaperFilter.
 * Two seek bars drive the filter's scale and radius, and a touch overlay drives its center. Helper
 * listener classes in this package read and write its package-private fields directly. The applied
 * flag, applyView, resetView and shapedBitmap are shared between the apply, reset and touch
 * handlers. Child views exist only when the constructor got a non-null, non-recycled bitmap.
 */
package com.melralin.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.BitmapLoadCallback;

import org.aurona.lib.filter.gpu.GPUImageView;
import org.aurona.lib.util.ScreenUtil;

public class BodyShaperBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Receives onCancel and onBitmapReady; back, cancel and confirm do nothing while it is null.
	 */
	BitmapLoadCallback controlListener;
	/**
	 * Original input; reset puts it back in the view and in shapedBitmap, and the size fit in
	 * initViews uses it.
	 */
	Bitmap bitmap;
	/**
	 * The picture with the applied edits baked in; confirm shapes this one.
	 */
	Bitmap shapedBitmap;
	/**
	 * Overlay showing the original bitmap while the compare control is held.
	 */
	ImageView sourceImage;

	private FrameLayout rootView;
	public BodyShaperBar(Context context, Bitmap bitmap)
	{
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		this.shapedBitmap = bitmap;
		if(bitmap!=null && !bitmap.isRecycled()){
			initViews();		
		}
	}
	Context context;
	SeekBar radiusSeekBar;
	SeekBar strengthSeekBar;
	private TextView radiusText;
	private TextView strengthText;
	GPUImageView gpuImageView;
	private FrameLayout imageContainer;
	BodyShaperFilter bodyFilter;	
	View applyView;
	private View compareView;
	View resetView;
	/**
	 * True right after apply, and only then is applyView unclickable. Moving the radius bar off
	 * zero or touching a new center clears it and re-enables apply.
	 */
	boolean applied = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(controlListener!=null)
				controlListener.onCancel();
		}
		
		// Returns true for every key, so all key events reaching this view are consumed; only back
		// notifies the listener.
		return true;
		
	}
	
	

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(bodyFilter != null)
		{
			if(seekBar.getId() == R.id.seekbar_strength)
			{
				strengthText.setText(progress+"%");
				// maps 0..100 to a scale of -0.4..0.4
				bodyFilter.setScale((progress - 50.0f) / 50.0f * 0.4f);
			}
			else if(seekBar.getId() == R.id.seekbar_radius)
			{
				radiusText.setText(progress+"%");
				// Example: progress 20 gives radius 0.1, and progress 60 gives 0.3.
				float radius = progress / 200.0f;
				bodyFilter.setRadius(radius);
				// Progress 0 is excluded so the apply handler's own reset of the bar to 0 keeps
				// applied set.
				if(applied && progress!=0)
				{
					applied = !applied;
					applyView.setClickable(true);
				}
					
			}
		}
		gpuImageView.requestRender();
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void setBarViewControlListener(BitmapLoadCallback controlListener) {
		this.controlListener = controlListener;
	}
	private void initViews()
	{
		// Inflates the layout into this view before any findViewById below, since every lookup
		// depends on it.
		LayoutInflater inflator = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
		inflator.inflate(R.layout.view_bar_bodyshaper, this, true);
		
		setFocusableInTouchMode(true);
		requestFocusFromTouch();
		findViewById(R.id.ly_cancel).setOnClickListener(new BodyShaperCancelClickListener(this));
		findViewById(R.id.ly_confirm).setOnClickListener(new BodyShaperConfirmClickListener(this));
		
		rootView = (FrameLayout)findViewById(R.id.ly_bodybar_root);
		imageContainer = (FrameLayout)findViewById(R.id.ly_img_container);
		gpuImageView = (GPUImageView)findViewById(R.id.gpu_imageview);
		gpuImageView.setImage(bitmap);
		gpuImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));
		bodyFilter = new BodyShaperFilter(0.3f, 0.4f, new PointF(0.5f,0.5f));
		gpuImageView.setFilter(bodyFilter);
		
		strengthText = (TextView)findViewById(R.id.text_strength);
		radiusText = (TextView)findViewById(R.id.text_radius);
		strengthSeekBar = (SeekBar) findViewById(R.id.seekbar_strength);
		radiusSeekBar = (SeekBar) findViewById(R.id.seekbar_radius);
		// The listeners are attached before setProgress so that those calls run onProgressChanged.
		// That replaces the constructor's radius 0.3 with 0.1 and gives a scale of 0.16 from
		// strength 70. The text views must already be found at this point.
		radiusSeekBar.setOnSeekBarChangeListener(this);
		strengthSeekBar.setOnSeekBarChangeListener(this);
		radiusSeekBar.setProgress(20);
		strengthSeekBar.setProgress(70);
		
		
        // Fits the bitmap into the screen minus margins while keeping its aspect ratio. Example:
        // sw 1000, sh 1500 and a 2000×1000 bitmap give 3,000,000 ≥ 1,000,000, so the size is
        // 1000×500.
        int sw = ScreenUtil.getScreenWidth(this.context) - ScreenUtil.dip2px(context, 20.0f);
        int sh = ScreenUtil.getScreenHeight(this.context) - ScreenUtil.dip2px(context, 170.0f);
        int tw =0, th = 0;
        if(bitmap.getWidth() * sh >= bitmap.getHeight() * sw)
        {
        	tw = sw;
        	th = sw * bitmap.getHeight() / bitmap.getWidth();
        }
        else
        {
        	th = sh;
        	tw = sh * bitmap.getWidth() / bitmap.getHeight();
        }

		BodyTouchView touchView = new BodyTouchView(context);
		// Centered and sized to the fitted image area, so the fractions the touch view reports are
		// relative to that area.
		imageContainer.addView(touchView, new LayoutParams(tw, th, Gravity.CENTER));
		touchView.setTouchEventCallBack(new BodyShaperCenterTouchListener(this));

		applyView = findViewById(R.id.ly_apply);
		applyView.setOnClickListener(new BodyShaperApplyClickListener(this));
		
		sourceImage = (ImageView)findViewById(R.id.img_src);
		sourceImage.setImageBitmap(bitmap);
		compareView = findViewById(R.id.ly_compare);
		compareView.setOnTouchListener(new BodyShaperCompareTouchListener(this));
		
		resetView =  findViewById(R.id.ly_reset);
		resetView.setOnClickListener(new BodyShaperResetClickListener(this));
	}
	


}
