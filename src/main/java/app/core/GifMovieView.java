package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * 這個類別的目的是封裝 Android <a href="http://developer.android.com/reference/android/graphics/Movie.html">Movie</a> 類別
 * 將 GIF 動畫輕鬆的顯示在接面上，Android 的「LayerType」分別定義如下：<br>
 * {@link http://developer.android.com/reference/android/view/View.html#LAYER_TYPE_NONE}: 代表在此 View 沒有軟體圖層。<br>
 * {@link http://developer.android.com/reference/android/view/View.html#LAYER_TYPE_SOFTWARE}: 代表 View 需要透過軟體的繪圖管道將其內容繪製成點陣圖(bitmap)。<br>
 * {@link http://developer.android.com/reference/android/view/View.html#LAYER_TYPE_HARDWARE}: 代表 View 透過硬體的繪圖管道來呈現其內容
 *
 */
public class GifMovieView extends View {

	/** The movie. */
	private Movie movie;

	/** The movie start. */
	private long startTime;

	/** The CurrentView Time */
	private int currentTime = 0;

	/** Position for drawing animation frames in the center of the view. */
	private float offsetX;
	private float offsetY;

	/** Scaling factor to fit the animation within view bounds. */
	private float scaleFactor;

	/** Scaled movie frames width and height. */
	private int scaledWidth;
	private int scaledHeight;

	/** Current movie resource ID. */
	private int resourceId;

	/**
	 * Scale depending on the screen density.
	 * */
	private float densityScale = 1.0f;

	private boolean isVisible = true;

	/**
	 *
	 * @param context
	 *            （系統提供）要載入資源的使用環境。
	 * @param attrs
	 *            View 的屬性。
	 * @param styleResId
	 *            View 屬性的參考 'attr/' 。
	 */
	public GifMovieView(final Context context, final AttributeSet attrs, final int styleResId) {
		super(context, attrs, styleResId);

		// setLayerType exists from API 11 on, so only there is the view switched to a software
		// layer and Movie frames drawn through the software pipeline.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView,
				styleResId, R.style.GifMovieViewStyle);

		// Index 0 holds the GIF resource; -1 means the attribute is absent, so no movie is decoded
		// and the view measures to its suggested minimum and draws nothing.
		resourceId = typedArray.getResourceId(R.styleable.GifMoviewView_gif, -1);

		// The typed array must not be read after recycle, so the resource id is copied out first.
		typedArray.recycle();

		if (resourceId != -1) {
			InputStream stream = getResources().openRawResource(resourceId);
			movie = Movie.decodeStream(stream);
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Instantiates a new GIF movie view.
	 *
	 * @param context
	 *            the context
	 */
	public GifMovieView(final Context context) {
		this(context, null);
	}

	/**
	 * Instantiates a new GIF movie view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public GifMovieView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** See {@link android.view.View#onMeasure(int, int)}. */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
			if (movie != null) {
				// Densities not listed keep the previous densityScale; only xxhigh and xxxhigh
				// enlarge.
				switch (getResources().getDisplayMetrics().densityDpi) {
				case DisplayMetrics.DENSITY_LOW:
					densityScale = 1.0f;
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					densityScale = 1.0f;
					break;
				case DisplayMetrics.DENSITY_HIGH:
					densityScale = 1.0f;
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					densityScale = 1.0f;
					break;
				case DisplayMetrics.DENSITY_XXHIGH:
					densityScale = 1.5f;
					break;
				case DisplayMetrics.DENSITY_XXXHIGH:
					densityScale = 1.5f;
					break;
				}
				// Calculate horizontal scaling.
				int movieWidth = movie.width();
				float scaleW = 1.0f;

				// Under UNSPECIFIED the parent sets no bound, so this axis is never shrunk; e.g. a
				// 400 px wide movie with a 200 px limit and densityScale 1.5 gives scaleW 3.
				if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
					int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
					if (movieWidth * densityScale > maximumWidth) {
						scaleW = movieWidth * densityScale / maximumWidth;
					}
				}

				// Calculate vertical scaling.
				int movieHeight = movie.height();
				float scaleH = 1.0f;

				if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
					int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
					if (movieHeight * densityScale > maximumHeight) {
						scaleH = movieHeight * densityScale / maximumHeight;
					}
				}
				// Calculate overall scaling.
				float scale = Math.max(scaleW, scaleH);
				// Density is applied before fitting, so the result stays within the bounds; e.g.
				// scaleW 3, scaleH 1, densityScale 1.5 gives 0.5, and a 400x300 movie measures
				// 200x150.
				scaleFactor = densityScale / scale;

				scaledWidth = (int) (movieWidth * scaleFactor);
				scaledHeight = (int) (movieHeight * scaleFactor);

				setMeasuredDimension(scaledWidth, scaledHeight);
			} else {
				setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
			}

	}

	/** See {@link android.view.View#onLayout(boolean, int, int, int, int)}. */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Centres the frame; the offset is negative when the view is smaller than the scaled
		// movie.
		offsetX = (getWidth() - scaledWidth) / 2.0f;
		offsetY = (getHeight() - scaledHeight) / 2.0f;

		isVisible = getVisibility() == View.VISIBLE;
	}

	/** See {@link android.view.View#onDraw(android.graphics.Canvas)}. */
	@Override
	protected void onDraw(final Canvas canvas) {
		if (movie != null) {
			long systemTime = SystemClock.uptimeMillis();

			// A startTime of 0 means not started, so the first drawn frame anchors the animation
			// clock.
			if (startTime == 0) {
				startTime = systemTime;
			}

			int movieDuration = movie.duration();
			// A zero duration is looped on a 1000 ms cycle so the modulo below never divides by
			// zero.
			if (movieDuration == 0) {
				movieDuration = 1000;
			}

			// Elapsed time wraps to loop the movie; e.g. 2500 ms elapsed on a 1000 ms movie shows
			// the frame at 500.
			currentTime = (int) ((systemTime - startTime) % movieDuration);

			movie.setTime(currentTime);

			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.scale(scaleFactor, scaleFactor);
			// The canvas is scaled, so view-pixel offsets are divided by scaleFactor; an offset of
			// 30 at 0.75 is passed as 40 and lands at 30.
			movie.draw(canvas, offsetX / scaleFactor, offsetY / scaleFactor);
			canvas.restore();

			// Each frame schedules the next only while visible; once isVisible is false the loop
			// stops until a visibility callback invalidates again.
			if (isVisible) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					postInvalidateOnAnimation();
				} else {
					invalidate();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onScreenStateChanged(final int screenState) {
		super.onScreenStateChanged(screenState);
		// Screen off stops the redraw loop; screen on restarts it.
		isVisible = screenState == SCREEN_STATE_ON;
		if (isVisible) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onVisibilityChanged(final View changedView, final int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Hiding the view stops the redraw loop; showing it restarts the animation.
		isVisible = visibility == View.VISIBLE;
		if (isVisible) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	@Override
	protected void onWindowVisibilityChanged(final int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The same restart and stop rule applies when the window's visibility changes.
		isVisible = visibility == View.VISIBLE;
		if (isVisible) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}
}
