/*
 * Hosts a single-picture editor that loads an image named by the launching Intent, shows it in a
 * SnapPicView and lets one tool panel at a time work on it. Every accepted result passes through
 * applyBitmap, which replaces the shared static sourceBitmap, fits the view to the new aspect
 * ratio and saves a snapshot to BitmapDiskCache under a key pushed on the undo list. Undo and redo
 * move keys between two lists and reload the picture from disk through applyUndoBitmap. Each
 * show…Bar method toggles its panel, and opening one first calls resetEditor, which drops whatever
 * panel was open. Tags typed in an EditText overlay go to BestDragSnapView, and tags or text
 * stickers are merged into the picture when done is pressed. The disk cache is cleared on create
 * and on destroy, so snapshots last for one editing session.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mirino.libstickercollage.stickervertical.VerStickerView;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.umeng.analytics.MobclickAgent;
import com.melralin.libfuncview.adjust.AdjustBar;
import com.melralin.libfuncview.bodyshaper.BodyShaperBar;
import com.melralin.libfuncview.effect.EffectBar;
import com.melralin.libfuncview.filter.FilterBarStyle2;
import com.melralin.libfuncview.masicview.MasicBarView;
import com.melralin.libfuncview.res.BitmapLoadCallback;
import com.melralin.libfuncview.slimbody.SlimBodyBar;
import com.melralin.libfuncview.stretchlegs.StretchLegsBar;
import com.melralin.libsquare.view.SquareView;
import com.melralin.libsquare.widget.label.ISShowTextStickerView;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.snap.BestKeyboardLayout;
import com.melralin.snappic.snap.BestSnapMainLayout;
import com.melralin.snappic.snap.BestTagBarView;
import com.melralin.snappic.snap.TagStyle;
import com.melralin.snappic.snap.TagStyleFactory;
import com.melralin.snappic.snap.TagStyleManager;
import com.melralin.snappic.view.MyShowTextStickerView3;
import com.melralin.snappic.widget.BottomBar;
import com.melralin.snappic.widget.CropBar;
import com.melralin.snappic.widget.EJAddBar;
import com.melralin.snappic.widget.EditorBar;
import com.melralin.snappic.widget.SceneBar;
import com.melralin.snappic.widget.SplashBar;
import com.melralin.snappic.widget.SquareBar;
import com.melralin.stylesnappic.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aurona.instafilter.res.FilterRes;
import org.aurona.instatextview.textview.ConstRelativeLayout;
import org.aurona.instatextview.textview.InstaTextConfig;
import org.aurona.instatextview.textview.InstaTextView;
import org.aurona.instatextview.textview.InstaTextView3;
import org.aurona.lib.bitmap.AsyncBitmapLoader;
import org.aurona.lib.dialog.ProcessDialogFragment;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.util.ScreenUtil;

import photo.util.cache.disk.BitmapDiskCache;

public class SnapPicMain2Activity extends AppCompatActivity implements SquareView.OnGetResultBitmapListener, BestDragSnapView.OnSnapListener, EJAddBar.OnTopbarItemClickListener, BitmapLoadCallback
{

	private SplashBar splashBar;
	private VerStickerView verStickerView;
	private FilterBarStyle2 filterBar;
	private CropBar cropBar;
	private SquareBar squareBar;
	EffectBar effectBar;
	private BodyShaperBar bodyShaperBar;
	private SlimBodyBar slimBodyBar;
	private StretchLegsBar stretchLegsBar;
	private AdjustBar adjustBar;
	private EditorBar editorBar;
	private View topBar;
	private ImageView redoImage;
	private ImageView undoImage;
	private EJAddBar addBar;
	ISShowTextStickerView stickerTextView;
	private MyShowTextStickerView3 stickerTextView3;
	BestTagBarView tagBarView;
	BestKeyboardLayout keyboardLayout;
	FrameLayout toolContainer;
	private View backButton;
	private View doneButton;
	EditText tagEditText;
	ImageView tagImageView;
	InputMethodManager inputMethodManager;
	private Uri inputUri;
	Bitmap previewBitmap;
	ImageView originalImage;
	private View originalImageLayout;
	SnapPicView snapPicView;
	private FrameLayout layoutContainer;
	private InstaTextView instaTextView;
	InstaTextView3 instaTextView3;
	TagStyle tagStyle;
	BestDragSnapView dragSnapView;
	protected View rootContainer;


	private MasicBarView masicBarView;

	protected ProcessDialogFragment dialogFragment;

	private Bitmap resultBitmap;
	private BottomBar bottomBar;

	private FrameLayout editorContainer;
	private ConstRelativeLayout constLayout;
	/**
	 * Static, so other classes can read the current picture; applyBitmap and applyUndoBitmap
	 * recycle the old value before replacing it, so no holder may keep drawing a previous
	 * reference.
	 */
	public static Bitmap sourceBitmap;
	private boolean hasTagText = false;

	int defaultSize = 300;

	private int selectedIndex = 0;
	int sceneIndex = -1;

	/**
	 * Cache keys of saved snapshots, oldest first; the last key is always the picture on screen,
	 * and the first is the picture as loaded.
	 */
	private List<String> undoStack = new ArrayList<>();
	/**
	 * Keys popped by undo, newest undone last; any new applyBitmap empties it, so redo only
	 * follows undo with no edit between.
	 */
	private List<String> redoStack = new ArrayList<>();

	private SceneBar sceneBar;


    int pendingAction = 0;

	private boolean isEditorShown = false;
	protected int extraTopOffset = 0;

	boolean isFirstLoad = true;

	/**
	 * Starts at -1 so the first applied bitmap's ratio never matches and updateLayoutSize is sure
	 * to run once.
	 */
	float aspectRatio = -1;
	boolean isTagEditorVisible = false;
	boolean isTagBarActive = false;
	Bitmap tempBitmap = null;
	private String currentTagText = "null";

	final void showExtraBar()
	{

	}

	public Class getFragmentClass()
	{
		return null;
	}


	public void onBitmapProcessed(Bitmap bitmap)
	{
	}

	public void onBarEvent()
	{
	}

	@Override
	public void onCancel()
	{
		// Cancel from a tool panel goes back to the main menu and clears the bottom menu
		// highlight.
		resetEditor(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results are routed by result code first: OK goes to the effect bar only for its own
		// request code, and any other request code with OK is ignored.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == EffectBar.REQUEST_CODE)
			{
				if (effectBar != null)
				{
					effectBar.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
		else if (resultCode != 1638 && resultCode != 1640)
		{
			if (resultCode == 2)
			{
				// Result code 2 with request 49 carries a picture URI under the
				// "SelectPicturePath" extra, used as the square bar's background; nothing happens
				// if the square bar is closed.
				if (requestCode == 49)
				{
					Uri path = (Uri) data.getParcelableExtra("SelectPicturePath");
					if (squareBar != null)
					{
						squareBar.setBgBitmap(path);
					}
				}
			}
			else
			{
				if (effectBar != null)
				{
					effectBar.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
		else
		{
			// sticker list changed
			if (verStickerView != null)
			{
				// The two remaining codes refresh the open sticker panel's list in place rather
				// than reopening it.
				verStickerView.setNormalShow(false);
				verStickerView.refreshList();
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snappic_mainview2);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().hide();
		}

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Clears snapshots left from an earlier session before the first picture is saved, so the
		// undo list and the cache start out in step.
		BitmapDiskCache.clear();

		// Views must exist before loading, because the load callback reaches applyBitmap, which
		// uses snapPicView and the undo and redo images.
		initViews();

		Intent intent = getIntent();

		// The picture URI comes from the Intent data first and the "SelectPicturePath" extra
		// second; with neither, the activity shows a toast and closes.
		inputUri = intent.getData();

		if (inputUri == null)
		{
			inputUri = (Uri) intent.getParcelableExtra("SelectPicturePath");
		}

		if (inputUri == null)
		{
			Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		loadImage(inputUri);

	}

	@Override
	protected void onDestroy()
	{
		BitmapDiskCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back leaves the activity only when no panel is marked open and neither the sticker
			// nor the filter panel exists; otherwise it drops tags and text stickers and closes
			// the panel without saving.
			if (!isEditorShown && verStickerView == null && filterBar == null)
			{
				exit();
			}
			else
			{
				clearStickerViews();
				resetEditor(true);
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Drops every placed tag and refreshes both text sticker layers; called after done as well as
	 * cancel, so anything not yet merged into the picture is lost.
	 */
	private void clearStickerViews()
	{
		if(dragSnapView!=null)
		{
			dragSnapView.removeAllViews();
		}
		if (stickerTextView != null)
		{
			stickerTextView.refreshLayout();
		}
		if(stickerTextView3!=null)
		{
			stickerTextView3.refreshLayout();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	public void onGetResultBitmap(Bitmap bitmap)
	{
		// Keeps only the newest result bitmap, recycling the one it replaces unless it is already
		// recycled.
		dismissDialog();
		if (resultBitmap != null)
		{
			if (!resultBitmap.isRecycled())
			{
				resultBitmap.recycle();

			}
			resultBitmap = null;
		}
		resultBitmap = bitmap;

	}

	@Override
	public void onTopbarCancel()
	{
		// With the filter panel open, cancelling sets the preview back to NOFILTER so the unsaved
		// filter is not left showing on the picture.
		if (filterBar != null)
		{
			FilterRes nofiter = new FilterRes();
			nofiter.setFilterType(GPUFilterType.NOFILTER);
			snapPicView.setFilter(nofiter, new FilterApplyCallback(this));
		}
		clearStickerViews();
		resetEditor(true);

	}

	@Override
	public void onTopbarDone()
	{
		// bake tags, text stickers or filter into the picture only when something was added
		if (dragSnapView == null || dragSnapView.getChildCount() == 0)
		{
			if (stickerTextView == null || stickerTextView.getStickerCount() == 0)
			{
				// && binds tighter than ||, so this reads as: the second text layer has stickers,
				// or the filter panel is open. A done with no tags, no stickers and no filter
				// therefore changes nothing and saves no snapshot.
				if (stickerTextView3 != null && stickerTextView3.getStickerCount() != 0 || filterBar != null)
				{
					applyBitmap(snapPicView.getResultBitmap(sourceBitmap));
				}
			}
			else
			{
				applyBitmap(snapPicView.getResultBitmap(sourceBitmap));
			}
		}
		else
		{
			applyBitmap(snapPicView.getResultBitmap(sourceBitmap));
		}
		clearStickerViews();
		resetEditor(true);
	}

	/** The beauty tool's hook; the editor itself has no beauty tool. */
	void onBeautySelected()
	{
	}

	/** A tool's result becomes the picture. */
	final void applyResultBitmap(Bitmap bitmap)
	{
		applyBitmap(bitmap);
	}

	/** Closes the open tool and goes back to the bottom menu. */
	final void switchSubScrollBar(boolean show)
	{
		resetEditor(show);
	}

	/** The picture as it was opened, before any edit. */
	final Bitmap loadOriginal()
	{
		// Decodes the first snapshot from disk each time, giving a new bitmap the caller owns, or
		// null before any picture was applied.
		return undoStack.isEmpty() ? null : BitmapDiskCache.load(undoStack.get(0));
	}

	public void exit()
	{
		finish();

	}


	public void showTextStickerBar()
	{
		if (instaTextView3 != null)
		{
			// Passes false so the bottom menu keeps its highlight; pendingAction 3 lets the add
			// button in onTopbarAdd open another text sticker later.
			resetEditor(false);
			pendingAction = 3;
			setEditorVisible(true);
			instaTextView3.addText();
		}
	}

	public void showTagInput()
	{

		tagEditText.setVisibility(View.VISIBLE);
		tagImageView.setVisibility(View.VISIBLE);
		showKeyboard();

	}

	public void showKeyboard()
	{
		// Focus is turned on here because hideTagInput turns it off; without it requestFocus fails
		// and the keyboard would not appear.
		tagEditText.setFocusable(true);
		tagEditText.setFocusableInTouchMode(true);
		tagEditText.requestFocus();
		inputMethodManager.showSoftInput(tagEditText, 0);
	}

	public void prepareTagInput()
	{
		// Starts a new tag from a blank state: empty text, translucent black background, the style
		// at index 0, no image, base margin and a 30dp image height.
		tagEditText.setText("");
		tagEditText.setBackgroundColor(Color.parseColor("#88000000"));
		tagStyle = TagStyleFactory.create(TagStyleManager.getInstance(SnapPicMain2Activity.this).getStyleRes(0), SnapPicMain2Activity.this);

		// Recycles the bitmap the tag image shows, so the image of a tag selected earlier must not
		// be drawn anywhere else afterwards.
		recycleImage(tagImageView);
		setTagTopMargin(0);

		setTagHeight(ScreenUtil.dip2px(SnapPicMain2Activity.this, 30.0F));


	}

	public void reopenTagBar()
	{

		// Passes true, so prepareTagInput is skipped and the text and style copied from a selected
		// tag stay in the editor.
		showTagBar(true);



	}

	public void hideTagInput()
	{
		// Only non-empty text becomes a new tag, using the style set by prepareTagInput or copied
		// from a selected tag; empty input just closes the editor.
		if (tagEditText.getText().toString() != null && !tagEditText.getText().toString()
				.equals(""))
		{
			dragSnapView
					.addSnap(tagEditText.getText(), tagStyle);
		}

		// Focus is turned off so the hidden field cannot take keys; showKeyboard turns it back on.
		tagEditText.setFocusable(false);
		tagEditText.setFocusableInTouchMode(false);
		tagEditText.setVisibility(View.INVISIBLE);
		tagImageView.setVisibility(View.INVISIBLE);
		isTagBarActive = false;
		if (inputMethodManager != null && inputMethodManager.isActive())
		{
			inputMethodManager.hideSoftInputFromWindow(tagEditText.getApplicationWindowToken(), 0);
		}


	}


	protected void updateLayoutSize()
	{
		// Height available to the picture is the screen height minus 65dp plus extraTopOffset dp
		// for the bars.
		int constHeight = ScreenUtil.getScreenHeight(SnapPicMain2Activity.this) - ScreenUtil.dip2px(SnapPicMain2Activity.this, extraTopOffset + 65);

		int wContest = ScreenUtil.getScreenWidth(this);

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snapPicView.getLayoutParams();

		// Fits the picture into the available box. For example, with a 1080 px wide screen and
		// 1800 px free height the box ratio is 0.6: a 0.5 ratio picture gets 900 x 1800, while a
		// square picture gets 1080 x 1080.
		if (aspectRatio < (float) wContest / (float) constHeight)
		{
			layoutParams.width = (int) ((float) constHeight * aspectRatio);
			layoutParams.height = constHeight;
		}
		else
		{
			layoutParams.width = wContest;
			layoutParams.height = (int) ((float) layoutParams.width / aspectRatio);
		}

		snapPicView.setLayoutParams(layoutParams);
	}

	private void loadImage(Uri uri)
	{
		int maxSizeTmp = MemoryClassHelper.getImageSizeLimit(this, "middle");
		// Caps the decode size at 1200: a limit of 1600 becomes 1200, while 800 is kept.
		maxSize = maxSizeTmp > 1200 ? 1200 : maxSizeTmp;
		loadPicture(uri);
	}

	int maxSize;

	private void applyBitmap(Bitmap bitmap)
	{
		// A null, recycled or already current bitmap is ignored, so it neither replaces the
		// picture nor adds an undo step.
		if (bitmap != null && !bitmap.isRecycled() && bitmap != sourceBitmap)
		{
			if(sourceBitmap!=null&&!sourceBitmap.isRecycled())
			{
				sourceBitmap.recycle();
				sourceBitmap=null;
			}
			sourceBitmap = bitmap;
			snapPicView.setPictureImage(sourceBitmap);

			float bitmapAspectRatio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();

			if (bitmapAspectRatio != aspectRatio)
			{
				aspectRatio = bitmapAspectRatio;
				updateLayoutSize();
			}

			// The key is the current time in milliseconds; the same key is used to load the
			// snapshot in undo and redo and to build the file path in showCropBar.
			String fileString = "Snappic_" + System.currentTimeMillis();
			undoStack.add(fileString);
			redoStack.clear();
			BitmapDiskCache.save(fileString, sourceBitmap);

			// Undo is marked available only when there is a step below the current picture; redo
			// is never available right after a new edit.
			if (undoStack.size() > 1)
			{
				undoImage.setSelected(true);
			}
			else
			{
				undoImage.setSelected(false);
			}
			redoImage.setSelected(false);
		}
		// Also reached when the incoming bitmap was rejected and no valid picture exists yet, such
		// as a failed first decode.
		if (sourceBitmap == null || sourceBitmap.isRecycled())
		{
			Toast.makeText(SnapPicMain2Activity.this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void applyUndoBitmap(Bitmap bitmap)
	{
		// Same swap as applyBitmap but it saves nothing and leaves both lists alone, since undo
		// and redo have already moved the key.
		if (bitmap != null && !bitmap.isRecycled() && bitmap != sourceBitmap)
		{
			if(sourceBitmap!=null&&!sourceBitmap.isRecycled())
			{
				sourceBitmap.recycle();
				sourceBitmap=null;
			}
			sourceBitmap = bitmap;
			snapPicView.setPictureImage(sourceBitmap);

			float bitmapAspectRatio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();

			if (bitmapAspectRatio != aspectRatio)
			{
				aspectRatio = bitmapAspectRatio;
				updateLayoutSize();
			}

			// Button states follow the lists: one undo entry means only the first picture is left,
			// and an empty redo list means nothing to redo.
			if (undoStack.size() == 1)
			{
				undoImage.setSelected(false);
			}
			else
			{
				undoImage.setSelected(true);
			}
			if (redoStack.size() == 0)
			{
				redoImage.setSelected(false);
			}
			else
			{
				redoImage.setSelected(true);
			}
		}

		if (sourceBitmap == null || sourceBitmap.isRecycled())
		{
			Toast.makeText(SnapPicMain2Activity.this, "data load error,please try again!", Toast.LENGTH_SHORT).show();
		}
	}

	private void loadPicture(Uri uri)
	{
		// Loads in the background; PictureLoadCallback receives the result, and onBitmapReady is
		// where a loaded bitmap is applied and the main menu shown.
		AsyncBitmapLoader.load(this, uri, maxSize, new PictureLoadCallback(this));

	}


	@Override
	public void onBitmapReady(Bitmap bitmap)
	{
		// The first applied bitmap becomes the first undo entry, the picture that loadOriginal
		// returns.
		applyBitmap(bitmap);
		resetEditor(true);
	}

	private void initViews()
	{
		rootContainer = findViewById(R.id.ly_root_container);

		editorContainer = (FrameLayout) findViewById(R.id.layout_editor_container);
		constLayout = (ConstRelativeLayout) findViewById(R.id.ly_const);
		layoutContainer = (FrameLayout) findViewById(R.id.layout_container);

		originalImageLayout = findViewById(R.id.ly_img_ori);
		originalImage = (ImageView) findViewById(R.id.img_ori);

		originalImageLayout.setOnTouchListener(new OriginalImageTouchListener(this));

		topBar = findViewById(R.id.topbar);

		backButton = findViewById(R.id.ly_back);
		backButton.setOnClickListener(new BackButtonClickListener(this));

		doneButton = findViewById(R.id.ly_done);
		// The done button uses a BitmapCopyClickListener, and the undo and redo views below use
		// MainMenuClickListener and SecondaryClickListener; none of their code appears here.
		doneButton.setOnClickListener(new BitmapCopyClickListener(this));

		addBar = new EJAddBar(this);
		addBar.setTopbarItemClickListener(this);
		// The add bar exists before setEditorVisible is called, so the add bar starts hidden and
		// the top bar shows.
		setEditorVisible(false);
		FrameLayout fzbarcontainter = (FrameLayout) findViewById(R.id.layout_fzbar_container);
		fzbarcontainter.addView(addBar);

		undoImage = (ImageView) findViewById(R.id.img_undo);
		redoImage = (ImageView) findViewById(R.id.img_redo);

		View view = findViewById(R.id.view_undo);
		view.setOnClickListener(new MainMenuClickListener(this));
		view = findViewById(R.id.view_redo);
		view.setOnClickListener(new SecondaryClickListener(this));

		snapPicView = (SnapPicView) findViewById(R.id.squareMainView);
		snapPicView.setOnGetResultBitmapListener(this);
		// Text stickers attach to snapPicView's sticker canvas, so the view must be found before
		// initTextStickers runs.
		snapPicView.setEditMode(true);

		initTextStickers();
		initTagViews();

		bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
		bottomBar.getBottomRecyclerViewAdapter().setOnItemSelectListener(new ResourceSelectListener(this));
	}

	private void initTagViews()
	{
		keyboardLayout = (BestKeyboardLayout) findViewById(R.id.root_tag_text);
		keyboardLayout.setOnSizeChangedListener(new KeyboardSizeListener(this));


		dragSnapView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
		dragSnapView.setOnSnapListener(this);
		tagEditText = (EditText) findViewById(R.id.edit_tag_text);

		tagImageView = (ImageView) findViewById(R.id.edit_tag_imageView);
		tagEditText.setOnEditorActionListener(new TagEditorActionListener(this));
		tagEditText.setOnKeyListener(new TagKeyListener(this));


		inputMethodManager =
				(InputMethodManager) tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);


		toolContainer = (FrameLayout) findViewById(R.id.vw_tool);

	}

	private void initTextStickers()
	{
		// The second text layer is set up only once; the first layer is looked up and attached
		// again on every call.
		if (instaTextView3 == null)
		{
			instaTextView3 = (InstaTextView3) findViewById(R.id.instaTextView3);
			InstaTextConfig.init(this);
			instaTextView3.getShowTextView().setStickerCanvasView(snapPicView.getStickerCanvasView());
			snapPicView.addTextStickerView(instaTextView3.getShowTextView());
			stickerTextView3 = (MyShowTextStickerView3) instaTextView3.getShowTextView();
		}

		instaTextView = (InstaTextView) findViewById(R.id.instaTextView);
		InstaTextConfig.init(this);
		instaTextView.getShowTextView().setStickerCanvasView(snapPicView.getStickerCanvasView());
		snapPicView.addTextStickerView(instaTextView.getShowTextView());
		snapPicView.setOnGetResultBitmapListener(this);
		stickerTextView = (ISShowTextStickerView) instaTextView.getShowTextView();

	}

	@Override
	public void onTopbarAdd()
	{
		if (verStickerView != null)
		{
			// While the sticker panel is open, the add button shows or hides it instead of opening
			// anything new.
			verStickerView.setVisibility(verStickerView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
		}
		else if(pendingAction == 4)
		{
			// The done tag bar is still open: close it, or showTagBar would only toggle it shut.
			resetEditor(false);
			showTagBar(false);

		}
		else if (pendingAction == 3)
		{
			showTextStickerBar();
		}
	}

	private void recycleImage(ImageView view)
	{
		if (view != null)
		{
			Drawable d = view.getDrawable();
			view.setImageBitmap(null);
			if (d != null)
			{
				// Assumes the view shows a BitmapDrawable; any other drawable type throws
				// ClassCastException. The image is cleared before recycling so the view never
				// draws a recycled bitmap.
				BitmapDrawable bd = (BitmapDrawable) d;
				bd.setCallback(null);
				Bitmap b = bd.getBitmap();
				if (b != null && !b.isRecycled())
				{
					b.recycle();
				}
			}
		}
	}

	/**
	 * 设置贴纸浮层的顶部margin
	 */
	public void setTagTopMargin(int topMargin)
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagEditText.getLayoutParams();
		// The 100dp base is converted to pixels, but topMargin is added as given, so callers pass
		// pixels; on a 2x density screen a topMargin of 40 gives 240 px.
		layoutParams.topMargin = ScreenUtil.dip2px(this, 100.0F) +
				topMargin;
		tagEditText.setLayoutParams(layoutParams);
	}

	static void trackSquareEvent(Context context, String value)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("square_bottom_event", value);
		// Sends one Umeng analytics event named "bottom_func_click" with the clicked item under
		// "square_bottom_event" and a count of 1.
		MobclickAgent.onEventValue(context, "bottom_func_click", map, 1);
	}

	private void setBottomMargins(int bottomMargin, int topMargin)
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
		// Both arguments are in dp and are converted to pixels here.
		layoutParams.bottomMargin = ScreenUtil.dip2px(this, bottomMargin);
		layoutParams.topMargin = ScreenUtil.dip2px(this, topMargin);

	}

	/**
	 * Drops every tool bar and restores the main layout. Only verStickerView is released, and the
	 * others are just dereferenced. clearMenuSelection clears the bottom menu selection. Callers
	 * about to open a new bar pass false so the chosen item stays highlighted.
	 */
	private void resetEditor(boolean clearMenuSelection)
	{
		if (splashBar != null)
		{
			splashBar = null;
		}
		if (sceneBar != null)
		{
			sceneBar = null;
		}
		if (masicBarView != null)
		{
			masicBarView = null;
		}
		if (verStickerView != null)
		{
			verStickerView.release();
			verStickerView = null;

		}

		if (filterBar != null)
		{
			filterBar = null;
		}

		if (tagBarView != null)
		{
		    tagBarView = null;
		}

		if (cropBar != null)
		{
			cropBar = null;
		}
		if (squareBar != null)
		{
			squareBar = null;
		}

		if (effectBar != null)
		{
			effectBar = null;
		}

		if (bodyShaperBar != null)
		{
			bodyShaperBar = null;
		}

		if (slimBodyBar != null)
		{
			slimBodyBar = null;
		}

		if (stretchLegsBar != null)
		{
			stretchLegsBar = null;
		}

		if (adjustBar != null)
		{
			adjustBar = null;
		}

		if (editorBar != null)
		{
			editorBar = null;
		}

		// Cleared only on request: the panel openers pass false so the item just tapped stays
		// highlighted.
		if (bottomBar != null && bottomBar.getBottomRecyclerViewAdapter() != null && clearMenuSelection)
		{
			bottomBar.getBottomRecyclerViewAdapter().setSelectedPos(-1);
		}

		bottomBar.setVisibility(View.VISIBLE);
		originalImageLayout.setVisibility(View.VISIBLE);
		setEditorVisible(false);

		// Restores the main layout's 55dp bottom margin, which showSceneBar raises to 160dp.
		setBottomMargins(55, 0);

		editorContainer.removeAllViews();

		// Tag panels live in toolContainer and every other panel in editorContainer, so both are
		// emptied and the tag container hidden.
		toolContainer.removeAllViews();
		toolContainer.setVisibility(View.INVISIBLE);

	}

	final void showCropBar()
	{
		// Every opener follows this toggle: tapping an open panel's item closes it and clears the
		// highlight, while tapping a new one closes any other panel and opens this one.
		if (cropBar == null)
		{
			// The crop source is the newest snapshot file, so without an applied picture (one
			// that failed to decode) nothing opens.
			if (undoStack.isEmpty())
			{
				return;
			}
			resetEditor(false);
			String cacheDir = BitmapDiskCache.getCacheDirPath();
			String lastPath = cacheDir + "/" + undoStack.get(undoStack.size() - 1);
			Uri uri = Uri.fromFile(new File(lastPath));
			cropBar = new CropBar(SnapPicMain2Activity.this, uri);
			cropBar.setOnCropBarClickListener(new CropBarListener(this));
			editorContainer.addView(cropBar);
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showSceneBar()
	{
		if (sceneBar == null)
		{
			resetEditor(false);
			// The scene panel also hides the top bar and needs 160dp at the bottom; resetEditor
			// brings back the top bar and the 55dp margin.
			topBar.setVisibility(View.GONE);
			setBottomMargins(160, 0);
			// sceneIndex is passed in, and -1 until something changes it.
			sceneBar = new SceneBar(SnapPicMain2Activity.this, sceneIndex);
			sceneBar.setOnSceneBarClickListener(new SceneBarListener(this));
			editorContainer.addView(sceneBar);
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showSplashBar()
	{
		if (splashBar == null)
		{
			resetEditor(false);

			// Panels get the live sourceBitmap; applying a result recycles it, so a panel must not
			// use that bitmap after its result is applied.
			splashBar = new SplashBar(SnapPicMain2Activity.this, sourceBitmap);
			splashBar.setOnSplashBarClickListener(new SplashBarListener(this));
			editorContainer.addView(splashBar);
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showMasicBar()
	{
		if (masicBarView == null)
		{
			resetEditor(false);
			masicBarView = new MasicBarView(SnapPicMain2Activity.this, sourceBitmap);
			masicBarView.setOnMasicBarViewClickListener(new MasicBarListener(this));
			editorContainer.addView(masicBarView);
		}
		else
		{
			resetEditor(true);
		}
	}


	final void showFilterBar()
	{
		if (filterBar == null)
		{
			resetEditor(false);
			filterBar = new FilterBarStyle2(SnapPicMain2Activity.this, sourceBitmap);
			// These library bars report back to this activity, whose BitmapLoadCallback methods
			// receive their results and cancel.
			filterBar.setBarViewControlListener(this);
			editorContainer.addView(filterBar);
		}
		else
		{
			resetEditor(true);
		}
	}


	final void showEffectBar()
	{
		if (effectBar == null)
		{
			resetEditor(false);
			effectBar = new EffectBar(SnapPicMain2Activity.this, sourceBitmap);
			effectBar.setBarViewControlListener(this);
			editorContainer.addView(effectBar);
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showBodyShaperBar()
	{
		if (bodyShaperBar == null)
		{
			resetEditor(false);
			bodyShaperBar = new BodyShaperBar(SnapPicMain2Activity.this, sourceBitmap);
			bodyShaperBar.setBarViewControlListener(this);
			editorContainer.addView(bodyShaperBar);
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showSlimBodyBar()
	{
		if (slimBodyBar == null)
		{
			resetEditor(false);
			slimBodyBar = new SlimBodyBar(SnapPicMain2Activity.this, sourceBitmap);
			slimBodyBar.setBarViewControlListener(this);
			editorContainer.addView(slimBodyBar);
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showStretchLegsBar()
	{
		if (stretchLegsBar == null)
		{
			resetEditor(false);
			stretchLegsBar = new StretchLegsBar(SnapPicMain2Activity.this, sourceBitmap);
			stretchLegsBar.setBarViewControlListener(this);
			editorContainer.addView(stretchLegsBar);
		}
		else
		{
			resetEditor(true);
		}
	}


	final void showAdjustBar()
	{
		if (adjustBar == null)
		{
			resetEditor(false);
			adjustBar = new AdjustBar(SnapPicMain2Activity.this, sourceBitmap);
			adjustBar.setBarViewControlListener(this);
			editorContainer.addView(adjustBar);
		}
		else
		{
			resetEditor(true);
		}
	}


	final void showEditorBar()
	{
		if (editorBar == null)
		{
            resetEditor(false);
            editorBar = new EditorBar(SnapPicMain2Activity.this, sourceBitmap);
            editorBar.setBarViewControlListener(this);
            // The edit panel's crop item gets its own click listener on top of the usual panel
            // callbacks.
            editorBar.getLy_crop().setOnClickListener(new ActionClickListener(this));
            editorContainer.addView(editorBar);
            // Sized to the full screen rather than wrapping its content, as is the square panel
            // below.
            editorBar.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this)));
		}
		else
		{
			resetEditor(true);
		}
	}

	final void showSquareBar()
	{
		if (squareBar == null)
		{
			resetEditor(false);
			squareBar = new SquareBar(SnapPicMain2Activity.this, sourceBitmap);
			squareBar.setOnSquareBarClickListener(new SquareBarListener(this));

			editorContainer.addView(squareBar);
			squareBar
					.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this), ScreenUtil
							.getScreenHeight(this)));
		}
		else
		{
			resetEditor(true);
		}
	}

	private void setEditorVisible(boolean visible)
	{
		isEditorShown = visible;
		if (isEditorShown)
		{
			addBar.setVisibility(View.VISIBLE);
			originalImageLayout.setVisibility(View.GONE);
			// The add button is hidden while the filter panel is open and shown for every other
			// panel in editor mode.
			if (filterBar != null)
			{
				addBar.setAddVisible(false);
			}
			else
			{
				addBar.setAddVisible(true);
			}
			topBar.setVisibility(View.GONE);
		}
		else
		{
			addBar.setVisibility(View.INVISIBLE);
			topBar.setVisibility(View.VISIBLE);
		}
	}

	final void undo()
	{
		// Needs at least two entries, so the first picture is never undone. With keys [A, B, C]
		// shown as C, undo loads B and leaves [A, B] with redo [C].
		if (undoStack != null && undoStack.size() > 1)
		{

			// The key below the top is read before the top is removed, since after removal it
			// would be the top itself.
			String key = undoStack.get(undoStack.size() - 1 - 1);

			redoStack.add(undoStack.remove(undoStack.size() - 1));

			Bitmap undoBitmap = BitmapDiskCache.load(key);
			applyUndoBitmap(undoBitmap);
		}
	}

	final void redo()
	{
		// Redo restores the most recently undone key: from [A, B] with redo [C], it loads C and
		// gives back [A, B, C].
		if (redoStack != null && redoStack.size() > 0)
		{

			String key = redoStack.get(redoStack.size() - 1);

			undoStack.add(redoStack.remove(redoStack.size() - 1));

			Bitmap undoBitmap = BitmapDiskCache.load(key);
			applyUndoBitmap(undoBitmap);
		}
	}

	void showStickerBar(StickerGroup sticker)
	{
		if (verStickerView == null)
		{
			resetEditor(false);
			setEditorVisible(true);
            // A given group opens the panel on that group; with null the panel is built with a
            // true flag instead.
            if(sticker!=null)
            {
                verStickerView = new VerStickerView(SnapPicMain2Activity.this,sticker);
            }
            else
            {
                verStickerView = new VerStickerView(SnapPicMain2Activity.this,true);
            }

			verStickerView.setOnStickerNewChooseListener(new StickerNewChooseListener(this));

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.BOTTOM;
			editorContainer.addView(verStickerView, lp);
		}
		else
		{
			resetEditor(true);
		}
	}

	public void showTagBar(boolean toggleIme)
	{
		// Opening the tag panel while one exists closes it instead, and the menu highlight is
		// cleared.
		if (tagBarView != null)
		{
			resetEditor(true);
		}
		else
		{
		    resetEditor(false);
			setEditorVisible(true);
			tagBarView = new BestTagBarView(this, tagEditText, inputMethodManager);
			isTagBarActive = true;

			
				// A false argument starts a fresh tag; true keeps the text and style already in
				// the editor, as when a placed tag is reselected.
				if(!toggleIme)
				{
					prepareTagInput();
				}
				

			tagBarView.setOnTagNewListenerListener(new TagBarListener(this));


			toolContainer.addView(tagBarView);
			toolContainer.setVisibility(View.VISIBLE);
			tagBarView.showBar();
		}
	}


	public void setCurrentTagText(String currentTagText)
	{
		this.currentTagText = currentTagText;
	}
	public String getCurrentTagText()
	{
		return currentTagText;
	}


	@Override
	public void onTagSelected(BestSnapMainLayout selectedLayout)
	{
		// Selecting the current tag copies its text, margin, height, background, image and style
		// into the editor, so committing edits again uses that tag's look.
		if (dragSnapView.isCurrentSnap(selectedLayout))
		{

			tagEditText.setText("");
			tagEditText.setText(selectedLayout.textView.getText());
			// Puts the cursor after the last character so typing continues the existing text.
			tagEditText.setSelection(tagEditText.length());

			setTagTopMargin(selectedLayout.topMargin);
			setTagHeight(selectedLayout.imageHeight);
			tagEditText.setBackgroundColor(selectedLayout.backgroundColor);

				if(selectedLayout.hasImage)
					tagImageView.setImageBitmap(selectedLayout.tagStyle.getLocalImageBitmap());

			tagStyle = selectedLayout.tagStyle;
		}
		// Selecting a tag again shows the editor overlay and opens the tag panel, keeping the
		// copied text.
		if(dragSnapView.isReselected(selectedLayout))
		{

			tagEditText.setVisibility(View.VISIBLE);
			tagImageView.setVisibility(View.VISIBLE);
			reopenTagBar();
		}
	}


	public void setTagHeight(int height)
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagImageView.getLayoutParams();
		// Height is in pixels; callers convert dp first, as prepareTagInput does for its 30dp.
		layoutParams.height = height;
		tagImageView.setLayoutParams(layoutParams);
	}

	public void dismissDialog()
	{
		try
		{
			if (dialogFragment != null)
			{
				// Dismisses allowing state loss, then removes the fragment in a transaction and
				// forgets it; any exception is ignored, so the method never throws.
				dialogFragment.dismissAllowingStateLoss();
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				if (dialogFragment != null && ft != null)
				{
					ft.remove(dialogFragment);
					ft.addToBackStack(null);
					ft.commit();
				}

				dialogFragment = null;
			}
		}
		catch (Exception e)
		{

		}
	}




}
