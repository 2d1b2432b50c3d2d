/*
 * Draws a ticket-shaped background behind a LinearLayout's children: a rounded rectangle with
 * semicircular notches cut into the left and right edges and a line joining them, plus an optional
 * blurred drop shadow. init reads the sizes and colours from XML attributes and derives the shadow
 * blur from the elevation. After the first layout, the bottom of a chosen child view sets how far
 * down the notches sit. dispatchDraw rebuilds the outline path and paints the shadow, the shape
 * and the divider before the children are drawn.
 */
package com.obledor.android.ebankitdemo.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

/**
 * The anchor Y is 0 until the first global layout has run, so the notches sit at the very top
 * until then.
 */
public class TicketView extends LinearLayout {
	//The path used to draw the view background
	private Path viewPath = new Path();
	//Paint used for the view background
	private Paint backgroundPaint = new Paint();
	private int backgroundColor;
	private RectF dentCircleRect = new RectF();
	private int dividerLineColor;
	private int dividerLineWidth;
	private Paint dividerLinePaint = new Paint();
	private float dentCircleRadius;
	private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float shadowBlurRadius = 0;
	private Bitmap shadow;
	private float cornerRadius = 0;
	/**
	 * A single RectF shared by all four corner getters. Each call overwrites it, so every result
	 * must be used by arcTo before the next getter runs.
	 */
	private RectF rounderCornerArc = new RectF();
	private float anchorYCoord;
	private int anchorViewId = -1;

	public TicketView(Context context) {
		super(context);
		init(null);
	}

	public TicketView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TicketView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void drawLayout(Canvas canvas) {
		viewPath.reset();
		// The outline is inset by the blur radius on the left and right, by half of it at the top
		// and by one and a half times it at the bottom, leaving room for a shadow shifted down by
		// half the radius. For example, with a blur of 10, height 200 and no padding, top is 5 and
		// bottom is 185.
		float viewStart = getPaddingLeft() + shadowBlurRadius;
		float viewEnd = getWidth() - getPaddingRight() - shadowBlurRadius;
		float viewTop = getPaddingTop() + shadowBlurRadius / 2;
		float viewBottom = getHeight() - getPaddingBottom() - shadowBlurRadius - shadowBlurRadius / 2;
		float dentDiameter = dentCircleRadius * 2;
		float anchorYCoord = this.anchorYCoord;

		// The outline is traced clockwise from the top-left corner. Because arcTo is called with
		// forceMoveTo false, each arc is joined to the previous point by a straight line, and that
		// line forms the straight side edges.
		viewPath.arcTo(getTopLeftCornerRoundedArc(viewTop, viewStart), 180, 90, false);
		viewPath.lineTo(viewStart + cornerRadius, viewTop);
		viewPath.lineTo(viewEnd - cornerRadius, viewTop);
		viewPath.arcTo(getTopRightCornerRoundedArc(viewTop, viewEnd), -90, 90, false);

		// The notch circle is centred on the right edge, and its top lies at the anchor Y measured
		// from viewTop. Starting at 270 degrees and sweeping -180 traces the half of the circle
		// that lies inside the shape, which cuts the notch inward.
		dentCircleRect.set(
				viewEnd - dentCircleRadius,
				viewTop + anchorYCoord,
				viewEnd + dentCircleRadius,
				viewTop + dentDiameter + anchorYCoord);
		viewPath.arcTo(dentCircleRect, 270, -180, false);

		viewPath.arcTo(getBottomRightCornerRoundedArc(viewBottom, viewEnd), 0, 90, false);
		viewPath.lineTo(viewEnd - cornerRadius, viewBottom);
		viewPath.lineTo(viewStart + cornerRadius, viewBottom);
		viewPath.arcTo(getBottomLeftCornerRoundedArc(viewStart, viewBottom), 90, 90, false);

		dentCircleRect.set(
				viewStart - dentCircleRadius,
				viewTop + anchorYCoord,
				viewStart + dentCircleRadius,
				viewTop + dentDiameter + anchorYCoord);
		// On the left edge the sweep runs from 90 through 0 to 270, so this notch also bulges
		// inward, and the path closes back at the top-left corner.
		viewPath.arcTo(dentCircleRect, 90, -180, false);

		viewPath.close();

		if (shadowBlurRadius > 0f) {
			generateShadow();
			// The shadow is painted first so that the shape covers it. It is shifted down by half
			// the blur radius to match the larger bottom inset.
			canvas.drawBitmap(shadow, 0, shadowBlurRadius / 2, null);
		}

		//Draw the view background
		canvas.drawPath(viewPath, backgroundPaint);
		//Draw the view dividing line
		canvas.drawLine(viewStart + dentCircleRadius,
				viewTop + dentCircleRadius + anchorYCoord,
				viewEnd - dentCircleRadius,
				viewTop + dentCircleRadius + anchorYCoord,
				dividerLinePaint);
	}

	private void generateShadow() {
		if (shadowBlurRadius == 0f)
			return;

		// The bitmap is allocated at the view's size, reallocated when that size changes, and
		// otherwise erased and reused on each draw.
		// ALPHA_8 keeps only coverage, and the paint's filter turns it black.
		if (shadow == null || shadow.getWidth() != getWidth() || shadow.getHeight() != getHeight())
			shadow = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);
		else
			shadow.eraseColor(0);

		// Fills the outline with the shadow paint's coverage; the blur below then softens its
		// edges.
		new Canvas(shadow).drawPath(viewPath, shadowPaint);

		// A RenderScript context and blur script are created on every draw and destroyed at its
		// end. Element.U8 matches the one-byte-per-pixel ALPHA_8 bitmap.
		RenderScript rs = RenderScript.create(getContext());

		ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8(rs));
		Allocation in = Allocation.createFromBitmap(rs, shadow);
		Allocation out = Allocation.createTyped(rs, in.getType());

		scriptIntrinsicBlur.setRadius(shadowBlurRadius);
		scriptIntrinsicBlur.setInput(in);
		scriptIntrinsicBlur.forEach(out);
		out.copyTo(shadow);

		in.destroy();
		out.destroy();
		scriptIntrinsicBlur.destroy();
		rs.destroy();
	}

	/**
	 * Unlike the other getters, this one takes the horizontal coordinate first; the call site
	 * passes the arguments in that order.
	 */
	private RectF getBottomLeftCornerRoundedArc(float viewStart, float viewBottom) {
		rounderCornerArc.set(
				viewStart,
				viewBottom - (cornerRadius * 2),
				viewStart + (cornerRadius * 2),
				viewBottom);
		return rounderCornerArc;
	}

	private RectF getBottomRightCornerRoundedArc(float viewBottom, float viewEnd) {
		rounderCornerArc.set(
				viewEnd - (cornerRadius * 2),
				viewBottom - (cornerRadius * 2),
				viewEnd,
				viewBottom);
		return rounderCornerArc;
	}

	private RectF getTopLeftCornerRoundedArc(float viewTop, float viewStart) {
		rounderCornerArc.set(
				viewStart,
				viewTop,
				viewStart + (cornerRadius * 2),
				viewTop + (cornerRadius * 2));
		return rounderCornerArc;
	}

	private RectF getTopRightCornerRoundedArc(float viewTop, float viewEnd) {
		rounderCornerArc.set(
				viewEnd - (cornerRadius * 2),
				viewTop,
				viewEnd,
				viewTop + (cornerRadius * 2));
		return rounderCornerArc;
	}

	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TicketView);
			// Each attribute falls back to a default in dp that is converted to pixels: notch
			// radius 17, corner radius 10 and divider width 2.
			backgroundColor = ta.getColor(R.styleable.TicketView_ticketBackgroundColor, getResources().getColor(R.color.white));
			dentCircleRadius = ta.getDimensionPixelSize(R.styleable.TicketView_ticketDentCircleRadius, UnitConverterClass.convertDpToPx(17, getContext()));
			cornerRadius = ta.getDimensionPixelSize(R.styleable.TicketView_ticketCornerRadius, UnitConverterClass.convertDpToPx(10, getContext()));
			dividerLineWidth = ta.getDimensionPixelSize(R.styleable.TicketView_ticketDividerLineWidth, UnitConverterClass.convertDpToPx(2, getContext()));
			dividerLineColor = ta.getColor(R.styleable.TicketView_ticketDividerLineColor, getResources().getColor(android.R.color.white));
			anchorViewId = ta.getResourceId(R.styleable.TicketView_ticketAnchorViewId, -1);

			float elevation = 0;
			// ticketCardElevation takes precedence over android:elevation. With neither set, or with a value
			// of zero or less, no shadow is drawn.
			if (ta.hasValue(R.styleable.TicketView_ticketCardElevation))
				elevation = ta.getDimension(R.styleable.TicketView_ticketCardElevation, 0);
			else if (ta.hasValue(R.styleable.TicketView_android_elevation))
				elevation = ta.getDimension(R.styleable.TicketView_android_elevation, 0);
			if (elevation > 0)
				setCustomElevation(elevation);

			ta.recycle();
		} else {
			// Without attributes, only the colour and corner radius get defaults. The notch radius
			// and divider width stay 0, and the divider colour stays 0, which is fully
			// transparent.
			backgroundColor = getResources().getColor(R.color.white);
			cornerRadius = UnitConverterClass.convertDpToPx(10, getContext());
		}
		setBackgroundPaint();
		setDividerLinePaint();

		shadowPaint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
		// Shadow opacity is 20%: 255 * 0.2 gives 51.
		shadowPaint.setAlpha((int) (255 * 0.2f));

		setLayerType(LAYER_TYPE_SOFTWARE, null);

		invalidate();
	}

	private void setAnchor(View anchorView) {
		Rect anchorMeasurement = new Rect();
		// The child's local drawing rectangle is converted into this view's coordinates. The
		// anchor must therefore be a descendant of this view.
		anchorView.getDrawingRect(anchorMeasurement);
		offsetDescendantRectToMyCoords(anchorView, anchorMeasurement);
		anchorYCoord = anchorMeasurement.bottom;
	}

	private void setBackgroundPaint() {
		// setColor sets the alpha from the colour as well, so the background ends up with the
		// colour's own alpha.
		backgroundPaint.setAlpha(0);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.FILL);
	}

	private void setCustomElevation(float elevation) {
		// Elevation is scaled so that 24dp maps to a blur of 25, and the result is capped at 25,
		// the largest radius the blur script accepts. For example, 12dp gives 12.5 on any screen
		// density, because the density cancels out in the division.
		float convertedElevation = elevation / UnitConverterClass.convertDpToPx(24, getContext()) * 25;
		shadowBlurRadius = Math.min(convertedElevation, 25);
	}

	private void setDividerLinePaint() {
		dividerLinePaint.setAlpha(0);
		dividerLinePaint.setAntiAlias(true);
		dividerLinePaint.setColor(dividerLineColor);
		dividerLinePaint.setStrokeWidth(dividerLineWidth);
		dividerLinePaint.setPathEffect(new PathEffect());
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The background is drawn before super.dispatchDraw so that the children paint over it.
		drawLayout(canvas);
		super.dispatchDraw(canvas);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		if (anchorViewId != -1) {
			// findViewById only works here because the children have finished inflating. The
			// anchor is measured once, on the first global layout, after which the listener
			// removes itself, so later layout changes do not move the notches.
			final View anchorView = findViewById(anchorViewId);
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					getViewTreeObserver().removeOnGlobalLayoutListener(this);

					setAnchor(anchorView);
				}
			});
		}
	}
}
