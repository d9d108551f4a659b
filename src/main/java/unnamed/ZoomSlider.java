/*
 * Draws and handles a zoom control that is either a centred row or column of level badges or, once
 * a drag passes the touch slop, a 160-degree dial arc whose centre lies outside the view.
 * rebuildTicks fills levels, labels and ticks from minLevel and maxLevel, and drawing, hit testing
 * and snapping all read those lists. toPosition maps a level to a 0..1 position on a log10 scale,
 * and angleFor turns positions into angles relative to the current level, so the dial scrolls
 * under a fixed indicator. Drags move sliderPosition, snap at stops, click at ticks and report
 * levels to levelListener, while setCurrentLevel feeds the applied level back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvaren.colorcamera.R;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Zoom level control. Collapsed, it shows a row (or column) of level badges;
 * a drag expands it into a dial arc along the screen edge that maps drag
 * distance to a log-scaled zoom level.
 */
public final class ZoomSlider extends View {
	// ── config ──
	public boolean horizontal = true;
	public float minLevel = 1f;
	/**
	 * Equal to minLevel by default, so rebuildTicks leaves levels empty and onDraw draws nothing
	 * until a larger maxLevel is set and rebuildTicks runs.
	 */
	public float maxLevel = 1f;
	public float currentLevel = 1f;
	public BiConsumer<Float, ChangeSource> levelListener;

	// ── state ──
	public final Consumer<Boolean> stateListener;
	public final float density;
	/**
	 * Ascending order, since rebuildTicks copies them out of a TreeSet; labels holds the matching
	 * text at the same index.
	 */
	public final ArrayList<Float> levels = new ArrayList<>(); // labelled stops
	public final ArrayList<String> labels = new ArrayList<>();
	/**
	 * The stops plus every whole level inside the range; these get long marks on the dial and
	 * trigger the haptic click when crossed.
	 */
	public final ArrayList<Float> ticks = new ArrayList<>();
	public ExpandState state = ExpandState.COLLAPSED;
	/**
	 * Index into levels of the stop nearest currentLevel, or -1 while levels is empty.
	 */
	public int selectedIndex = -1;
	// drag state
	public float sliderPosition;
	/**
	 * NaN means no snap; otherwise the position of a stop the drag just crossed, held until the
	 * finger pulls 0.06 past it.
	 */
	public float snapTarget = Float.NaN;
	/**
	 * Last reported position, used to detect tick crossings; reset to NaN on every down so the
	 * first move never clicks.
	 */
	public float lastPosition = Float.NaN;
	public boolean dragging;
	// touch
	public float downX;
	public float downY;
	public float lastX;
	public float lastY;
	public boolean moved = false;
	/**
	 * Posted for 500 ms when a collapsed badge is pressed, and removed on a move past the slop, on
	 * up and on cancel.
	 */
	public ActionTask pendingLongPress;
	public final float touchSlop;

	// ── paints ──
	public final Paint labelPaint;
	public final Paint tickPaint;
	public final Paint trackPaint;
	public final Paint selectedPaint;
	public final Paint arcPaint;

	// ── geometry ──
	public final float badgeSize;
	/** capsule size along the cross axis */
	public final float capsuleSize;
	/**
	 * Example: a 40 px capsule around a 32 px badge gives an inset of 4 px on each side.
	 */
	public final float badgeInset; // capsule = badge + inset*2, so sel centers match
	/** spacing between badges along the axis */
	public final float focalGap;
	public final float shadowRadius;
	public final float shadowOffset;
	public final int shadowColor;

	/**
	 * Translucent black used as the fill of the dial track.
	 */
	public static final int SHADOW_COLOR = Color.argb(60, 0, 0, 0);

	public ZoomSlider(Context context, Consumer<Boolean> stateListener) {
		super(context);
		this.stateListener = stateListener;
		density = getResources().getDisplayMetrics().density;
		// A touch must travel more than 8 dp from the down point before it counts as a drag.
		touchSlop = 8f * density;

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(Color.WHITE);
		labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.cc_zoom_focal_text));
		labelPaint.setTextAlign(Paint.Align.CENTER);

		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint.setColor(Color.argb(180, 255, 255, 255));
		tickPaint.setStrokeWidth(1.5f * density);

		Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2f * density);

		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setColor(SHADOW_COLOR);

		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setStyle(Paint.Style.FILL);
		// Used only as the layer paint whose alpha fades the fine ticks as one group.
		arcPaint = new Paint();

		badgeSize = getResources().getDimensionPixelSize(R.dimen.cc_badge_size);
		capsuleSize = getResources().getDimensionPixelSize(R.dimen.cc_zoom_capsule_size);
		badgeInset = (capsuleSize - badgeSize) / 2f;
		focalGap = getResources().getDimensionPixelSize(R.dimen.cc_zoom_focal_gap);
		getResources().getDimensionPixelSize(R.dimen.cc_zoom_focal_sel_pad);
		shadowRadius = getResources().getDimensionPixelSize(R.dimen.cc_text_shadow_radius);
		shadowOffset = getResources().getDimensionPixelSize(R.dimen.cc_text_shadow_offset);
		shadowColor = getResources().getColor(R.color.cc_text_shadow_color);
	}

	// ── API ──
	public void setOnLevelChange(BiConsumer<Float, ChangeSource> l) {
		levelListener = l;
	}

	/**
	 * The stop lists are rebuilt here, so a caller that changes minLevel or maxLevel can refresh
	 * them through this call.
	 */
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
		rebuildTicks();
		invalidate();
	}

	/** Clamps the level to the range and selects the nearest stop. */
	public void setCurrentLevel(float level) {
		if (level < minLevel) level = minLevel;
		if (level > maxLevel) level = maxLevel;
		currentLevel = level;
		// During a drag the finger owns sliderPosition, so feeding the applied level back does not
		// jerk the dial.
		if (!dragging) {
			sliderPosition = toPosition(currentLevel);
			snapTarget = Float.NaN;
		}
		// nearest stop gets highlighted
		float best = Float.MAX_VALUE;
		int bi = -1;
		for (int i = 0; i < levels.size(); i++) {
			float d = Math.abs(levels.get(i) - currentLevel);
			if (d < best) {
				best = d;
				bi = i;
			}
		}
		selectedIndex = bi;
		invalidate();
	}

	/**
	 * Depth-first search in child order that compares the tag by reference and returns the first
	 * match, or null.
	 */
	public static View findTabBar(View view) {
		if (view.getTag() == ContainerKind.TAB_BAR) return view;
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View found = findTabBar(vg.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (levels.isEmpty()) return;

		if (state != ExpandState.COLLAPSED) {
			// ── expanded: dial arc along the screen edge ──
			int color = ThemeProvider.current().selectedColor;
			float cx = centerX(), cy = centerY(), r = radius();
			// Canvas angles run clockwise with y down, so 270 points up for the horizontal dial
			// and 0 points right for the vertical one.
			float mid = horizontal ? 270f : 0f;
			// Position of the current level; every tick and reading is placed relative to it, so
			// the indicator always sits at mid.
			float srcPos = toPosition(currentLevel);

			// Track — the 160° arc segment of the ring
			RectF ring = new RectF(cx - r, cy - r, cx + r, cy + r);
			float a1 = mid - 80f;
			// Start point, 160-degree arc and close make a circular segment bounded by the arc and
			// its chord.
			Path sector = new Path();
			double a1r = Math.toRadians(a1);
			sector.moveTo(cx + r * (float) Math.cos(a1r), cy + r * (float) Math.sin(a1r));
			sector.arcTo(ring, a1, 160f);
			sector.close();
			trackPaint.setStyle(Paint.Style.FILL);
			canvas.drawPath(sector, trackPaint);

			// Ticks — clipped to the track
			canvas.save();
			canvas.clipPath(sector);
			final float tickIn = r - dpToPx(2), tickLong = dpToPx(15), tickShort = dpToPx(11);

			// Fine 0.1 ticks, faded
			int lo = (int) Math.ceil(minLevel / 0.1f - 0.0001f);
			int hi = (int) Math.floor(maxLevel / 0.1f + 0.0001f);
			if (lo <= hi) {
				arcPaint.setAlpha(90);
				// All fine ticks are drawn into one layer and composited at alpha 90, because
				// drawTick resets tickPaint to opaque white on each call.
				int fine = canvas.saveLayer(null, arcPaint);
				for (int j = lo; j <= hi; j++) {
					float v = j * 0.1f;
					// range ends and values next to a major tick are skipped; majors are drawn below
					if (v <= minLevel || v >= maxLevel) continue;
					// A fine tick within 0.05 of a major tick is dropped so the two do not
					// overlap.
					boolean nearMajor = false;
					for (Float m : ticks) {
						if (Math.abs(m - v) < 0.05f) {
							nearMajor = true;
							break;
						}
					}
					if (nearMajor) continue;
					float pos = toPosition(v);
					float ang = angleFor(pos, srcPos, mid);
					drawTick(canvas, cx, cy, ang, tickIn, tickIn - tickShort, 0.8f * density);
				}
				canvas.restoreToCount(fine);
			}

			for (float v : ticks) {
				float pos = toPosition(v);
				float ang = angleFor(pos, srcPos, mid);
				drawTick(canvas, cx, cy, ang, tickIn, tickIn - tickLong, 1.2f * density);
			}

			// Readings along the span, clipped to it
			labelPaint.setColor(Color.argb(220, 255, 255, 255));
			labelPaint.setFakeBoldText(false);
			float labIR = r - dpToPx(28);
			float adv = labelPaint.ascent();
			// Ascent is negative, so this offset moves the baseline down to centre the text on the
			// computed point.
			float ldy = -(adv + labelPaint.descent()) / 2f;
			for (float v : levels) {
				float pos = toPosition(v);
				float ang = angleFor(pos, srcPos, mid);
				if (Math.abs(ang - mid) < 8f) continue; // readings under the indicator are hidden
				double ar = Math.toRadians(ang);
				float lx = cx + labIR * (float) Math.cos(ar);
				float ly = cy + labIR * (float) Math.sin(ar) + ldy;
				int intV = (int) v;
				String label = v == intV ? intV + "X" : formatLevel(v);
				canvas.drawText(label, lx, ly, labelPaint);
			}
			labelPaint.setColor(Color.WHITE);
			// Pops the clip saved before the ticks; the fine-tick layer was already popped by
			// restoreToCount.
			canvas.restore();

			// Fixed indicator at the middle of the arc
			tickPaint.setColor(color);
			tickPaint.setStrokeWidth(3f * density);
			tickPaint.setStrokeCap(Paint.Cap.ROUND);
			float midRad = (float) Math.toRadians(mid);
			canvas.drawLine(cx + (r + dpToPx(3)) * (float) Math.cos(midRad), cy + (r + dpToPx(3)) * (float) Math.sin(midRad),
					cx + (r - dpToPx(17)) * (float) Math.cos(midRad), cy + (r - dpToPx(17)) * (float) Math.sin(midRad),
					tickPaint);

			// Current level readout
			labelPaint.setColor(color);
			labelPaint.setFakeBoldText(true);
			String cur = formatLevel(currentLevel);
			if (horizontal) {
				canvas.drawText(cur, cx, cy - r + dpToPx(30), labelPaint);
			} else {
				labelPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(cur, cx + r - dpToPx(18), cy + dpToPx(5), labelPaint);
				labelPaint.setTextAlign(Paint.Align.CENTER);
			}
			labelPaint.setFakeBoldText(false);
			labelPaint.setColor(Color.WHITE);
			return;
		}

		// ── collapsed: row of level badges, the selected one highlighted ──
		ColorScheme colors = ThemeProvider.current();
		int w = getWidth(), h = getHeight();
		int n = levels.size();
		if (n == 0) return;
		int accentColor = colors.accentColor;
		selectedPaint.setColor(accentColor);
		float adv = labelPaint.ascent();
		float ldy = -(adv + labelPaint.descent()) / 2f;

		if (horizontal) {
			// n badges plus n-1 gaps: with three 32 px badges and an 8 px gap, -8 + 3 × 40 = 112.
			float totalW = -focalGap;
			for (int i = 0; i < levels.size(); i++) totalW += badgeSize + focalGap;
			float x = (w - totalW) / 2f;
			// The capsule sits 8 dp above the bottom edge; indexAt uses the same band for hit
			// testing.
			float pillTop = h - dpToPx(8) - capsuleSize;
			float pillBot = h - dpToPx(8);
			for (int i = 0; i < n; i++) {
				boolean isSelected = (i == selectedIndex);
				if (isSelected) {
					float by = pillTop + badgeInset, bot = pillBot - badgeInset;
					canvas.drawRoundRect(x, by, x + badgeSize, bot, badgeSize / 2f, badgeSize / 2f, selectedPaint);
				}
				drawLabel(canvas, labelAt(i), x + badgeSize / 2f, pillTop + capsuleSize / 2f + ldy, isSelected, colors);
				x += badgeSize + focalGap;
			}
		} else {
			// Centres the column vertically with the same badge-plus-gap total as the row.
			float y = (h - ((n - 1) * focalGap + badgeSize * n)) / 2f;
			// The column is centred on the tab bar's horizontal centre, or at 24 dp when no tab
			// bar is found.
			float cx = centerInWindow();
			for (int i = 0; i < n; i++) {
				boolean isSelected = (i == selectedIndex);
				if (isSelected) {
					float bx = cx - badgeSize / 2f;
					float br = Math.min(badgeSize, badgeSize) / 2f;
					canvas.drawRoundRect(bx, y, bx + badgeSize, y + badgeSize, br, br, selectedPaint);
				}
				drawLabel(canvas, labelAt(i), cx, y + badgeSize / 2f + ldy, isSelected, colors);
				y += badgeSize + focalGap;
			}
		}
		// drawLabel leaves alpha, bold and shadow set for the last badge, so the paint is reset
		// for the dial and the next frame.
		labelPaint.setAlpha(255);
		labelPaint.setFakeBoldText(false);
		labelPaint.setShadowLayer(0, 0, 0, 0);
		labelPaint.setColor(Color.WHITE);
	}

	public final void drawLabel(Canvas canvas, String text, float cx, float cy, boolean isSelected, ColorScheme colors) {
		// Unselected labels are drawn at alpha 200 with a shadow, selected ones fully opaque in
		// the theme colour without one.
		int alpha = isSelected ? 255 : 200;
		Paint p = labelPaint;
		p.setFakeBoldText(isSelected);
		p.setColor(isSelected ? colors.selectedColor : Color.WHITE);
		p.setAlpha(alpha);
		if (isSelected) {
			p.setShadowLayer(0, 0, 0, 0);
		} else {
			p.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		}
		canvas.drawText(text, cx, cy, p);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			System.currentTimeMillis();
			moved = false;
			lastX = x;
			lastY = y;
			lastPosition = Float.NaN;
			// When expanded, a down anywhere is taken, so a tap outside the dial can still
			// collapse it on up.
			if (state != ExpandState.COLLAPSED) {
				return true;
			}
			// collapsed: only a touch on a badge is handled
			int stop = indexAt(x, y);
			// Returning false lets touches between or beside the badges reach views underneath.
			if (stop < 0) {
				return false;
			}
			pendingLongPress = new ActionTask(15, this);
			postDelayed(pendingLongPress, 500);
			return true;
		case MotionEvent.ACTION_MOVE: {
			float dx = x - downX, dy = y - downY;
			// Once set, moved stays true until the next down.
			if (!moved && Math.hypot(dx, dy) > touchSlop) moved = true;
			if (moved && pendingLongPress != null) {
				removeCallbacks(pendingLongPress);
				pendingLongPress = null;
			}
			if (!moved) {
				lastX = x;
				lastY = y;
				return true;
			}
			if (state == ExpandState.COLLAPSED) expand();
			// Once expanded, moves go on to drag the dial; any other state only records the finger
			// position.
			if (state != ExpandState.EXPANDED) {
				lastX = x;
				lastY = y;
				return true;
			}
			dragging = true;
			// Horizontally, dragging left raises the position; vertically, dragging down raises
			// it, matching the direction in which angleFor lays out higher levels.
			float stepPx = horizontal ? -(x - lastX) : (y - lastY);
			// The full 0..1 range spans 80 degrees of dial, an arc of r·π·80/180 px, and the
			// finger moves 2.5 times that fast: with r = 500 px, a 10 px step gives 10·2.5/698 ≈
			// 0.036.
			float drag = stepPx * 2.5f * 180f / (radius() * (float) Math.PI * 80f);
			float prevPosition = sliderPosition;
			sliderPosition = Math.max(0f, Math.min(1f, sliderPosition + drag));
			// A step larger than 0.08 clears any snap, so quick drags run freely past stops.
			if (Math.abs(drag) > 0.08f) {
				snapTarget = Float.NaN; // a fast drag escapes the snap
			} else {
				// Releasing a snap puts the slider just 0.01 beyond the stop on the side the
				// finger went, not where it was dragged.
				if (!Float.isNaN(snapTarget) && Math.abs(sliderPosition - snapTarget) > 0.06f) {
					sliderPosition = snapTarget + Math.signum(sliderPosition - snapTarget) * 0.01f;
					snapTarget = Float.NaN;
				}
				// With no snap held, the first stop crossed in this step becomes the target the
				// dial rests on.
				if (Float.isNaN(snapTarget)) {
					for (float v : levels) {
						float p = toPosition(v);
						if ((prevPosition <= p && sliderPosition > p) || (prevPosition >= p && sliderPosition < p)) {
							snapTarget = p;
							break;
						}
					}
				}
			}
			float target = Float.isNaN(snapTarget) ? sliderPosition : snapTarget;
			// One click per step at most, even if several ticks were crossed.
			if (!Float.isNaN(lastPosition) && lastPosition != target) {
				for (float v : ticks) {
					float t = toPosition(v);
					if ((lastPosition < t && target >= t) || (lastPosition > t && target <= t)) {
						performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
						break;
					}
				}
			}
			lastPosition = target;
			double logRange = Math.log10(Math.max(minLevel, 0.1f));
			double logSpan = Math.log10(Math.max(maxLevel, 0.1f)) - logRange;
			float pos = Math.max(0f, Math.min(1f, target));
			// Inverse of toPosition: with min 1 and max 10, position 0.5 gives 10^0.5 ≈ 3.16.
			float liveLevel = (float) Math.pow(10, logRange + logSpan * pos);
			// Steps that change the level by 0.001 or less are not reported.
			if (Math.abs(liveLevel - currentLevel) > 0.001f && levelListener != null) levelListener.accept(liveLevel, ChangeSource.USER_LIVE);
			lastX = x;
			lastY = y;
		}
			return true;
		case MotionEvent.ACTION_UP: {
			dragging = false;
			if (pendingLongPress != null) {
				removeCallbacks(pendingLongPress);
				pendingLongPress = null;
			}
			if (!moved) {
				// An expanded tap inside the dial plus 12 dp selects by the collapsed badge layout
				// through indexAt; a tap outside collapses.
				if (state == ExpandState.EXPANDED) {
					float dist = (float) Math.hypot(x - centerX(), y - centerY());
					if (dist <= radius() + dpToPx(12)) {
						int idx = indexAt(x, y);
						if (idx >= 0 && levelListener != null) levelListener.accept(levels.get(idx), ChangeSource.USER);
					} else {
						collapse();
					}
				} else {
					int idx = indexAt(x, y);
					if (idx >= 0 && levelListener != null) levelListener.accept(levels.get(idx), ChangeSource.USER);
				}
			} else if (state == ExpandState.EXPANDED) {
				// After a drag, the level last applied through setCurrentLevel is reported once
				// more as a final USER change.
				if (levelListener != null) levelListener.accept(currentLevel, ChangeSource.USER);
			}
		}
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (pendingLongPress != null) {
				removeCallbacks(pendingLongPress);
				pendingLongPress = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Hit test for the collapsed layout: each badge's area is widened by 6 dp, and in a row also
	 * by half the gap, so neighbouring areas overlap and the lower index wins; -1 on a miss or
	 * when levels is empty.
	 */
	public final int indexAt(float x, float y) {
		if (levels.isEmpty()) return -1;
		int h = getHeight();
		int n = levels.size();
		float pad = dpToPx(6);
		if (horizontal) {
			float totalW = -focalGap;
			for (int i = 0; i < levels.size(); i++) totalW += badgeSize + focalGap;
			float badgeX = (getWidth() - totalW) / 2f;
			float badgeY = h - dpToPx(8);
			if (y < badgeY - capsuleSize - pad || y > badgeY + pad) return -1;
			for (int i = 0; i < n; i++) {
				if (x >= badgeX - focalGap / 2f - pad && x <= badgeX + badgeSize + focalGap / 2f + pad) return i;
				badgeX += badgeSize + focalGap;
			}
		} else {
			float badgeY = (h - ((n - 1) * focalGap + n * badgeSize)) / 2f;
			float cx = centerInWindow();
			// Outside the vertical column's band, no badge is hit.
			if (x < cx - trackThickness() / 2f - pad || x > cx + trackThickness() / 2f + pad) return -1;
			for (int i = 0; i < n; i++) {
				if (y >= badgeY - pad && y <= badgeY + badgeSize + pad) return i;
				badgeY += badgeSize + focalGap;
			}
		}
		return -1;
	}

	public final void expand() {
		pendingLongPress = null;
		if (state == ExpandState.COLLAPSED) setState(ExpandState.EXPANDED);
	}

	public final void collapse() {
		setState(ExpandState.COLLAPSED);
	}

	/**
	 * Notifies the listener only on a real change, passing true for the expanded state.
	 */
	private void setState(ExpandState s) {
		if (state != s) {
			state = s;
			invalidate();
			if (stateListener != null) stateListener.accept(s == ExpandState.EXPANDED);
		}
	}

	// ── stops: min, half of max, max; major ticks add every whole level ──
	public final void rebuildTicks() {
		levels.clear();
		labels.clear();
		// Example: min 1, max 10 gives stops 1, 5 and 10 with ticks 1 to 10; for min 1, max 1.5
		// the half-max 0.75 falls below min and is left out.
		if (maxLevel <= minLevel) return;
		java.util.TreeSet<Float> stops = new java.util.TreeSet<>();
		stops.add(minLevel);
		float mid = maxLevel / 2f;
		if (mid > minLevel && mid < maxLevel) stops.add(mid);
		stops.add(maxLevel);
		for (float v : stops) {
			levels.add(v);
			labels.add(formatLevel(v));
		}
		// Major ticks: the stops plus every whole level inside the range
		java.util.TreeSet<Float> all = new java.util.TreeSet<>(levels);
		// The epsilon keeps a max such as 3.9999998 from losing its whole-number tick; values
		// outside the open range are skipped.
		int intMax = (int) Math.floor(maxLevel + 0.000001f);
		for (int v = 1; v <= intMax; v++) {
			float fv = v;
			if (fv > minLevel && fv < maxLevel) all.add(fv);
		}
		ticks.clear();
		ticks.addAll(all);
	}

	/**
	 * Returns mid when pos equals srcPos; each full unit of position is 80 degrees, toward the
	 * right horizontally and upward vertically for higher levels.
	 */
	public final float angleFor(float pos, float srcPos, float mid) {
		// Angle on the dial relative to the current position, which sits at mid
		return horizontal ? mid + (pos - srcPos) * 80f : mid - (pos - srcPos) * 80f;
	}

	public final float centerInWindow() {
		View tabBar = findTabBar(getRootView());
		float cx;
		if (tabBar == null || tabBar.getWidth() == 0) {
			cx = dpToPx(24);
		} else {
			int[] t = new int[2], s = new int[2];
			tabBar.getLocationInWindow(t);
			getLocationInWindow(s);
			cx = t[0] + tabBar.getWidth() / 2f - s[0];
		}
		// Rounds the column's left edge to a whole pixel, then returns its centre again.
		return Math.round(cx - trackThickness() / 2f) + trackThickness() / 2f;
	}

	/**
	 * Chosen so the 160-degree chord (2·sin80 ≈ 1.97 r) fits the view's length and the arc's depth
	 * (1 − cos80 ≈ 0.83 r) fits its thickness: a 1080 px wide row gives r ≈ 548 if the height
	 * allows.
	 */
	public final float radius() {
		double a = Math.toRadians(80.0);
		float depth = 1f - (float) Math.cos(a); // arch sag / radius
		float hSpan = 2f * (float) Math.sin(a); // chord / radius
		return horizontal
				? Math.min(getWidth() / hSpan, (getHeight() - dpToPx(4)) / depth)
				: Math.min(getHeight() / hSpan, getWidth() / depth);
	}

	public final float centerX() {
		// In a column the centre lies left of the view, so the chord ends land at x = 0 and the
		// arc bulges right by r·(1 − cos80).
		return horizontal ? getWidth() / 2f : -radius() * (float) Math.cos(Math.toRadians(80f));
	}

	public final float centerY() {
		// In a row the chord lies 4 dp above the bottom edge and the arc rises into the view.
		return horizontal ? getHeight() - dpToPx(4) + radius() * (float) Math.cos(Math.toRadians(80f)) : getHeight() / 2f;
	}

	public final float toPosition(float level) {
		// Log-spaced: dial position ∝ log10(level) between min and max
		double logRange = Math.log10(Math.max(minLevel, 0.1f));
		double logSpan = Math.log10(Math.max(maxLevel, 0.1f)) - logRange;
		// Example with min 1, max 10: level 2 gives log10(2) ≈ 0.301; the 0.1 floors avoid taking
		// the log of zero or below, and the 0.001 floor avoids dividing by zero.
		float pos = (float) ((Math.log10(Math.max(level, 0.1f)) - logRange) / Math.max(logSpan, 0.001));
		return Math.max(0f, Math.min(1f, pos));
	}

	public static String formatLevel(float level) {
		// Whole values print without decimals, such as "2X"; the rest print with one decimal, such
		// as "0.5X" or "2.5X".
		return level < 1f ? String.format("%.1fX", level) : level == (int) level ? ((int) level) + "X" : String.format("%.1fX", level);
	}

	public final void drawTick(Canvas canvas, float cx, float cy, float ang, float rIn, float rOut, float width) {
		double ar = Math.toRadians(ang);
		Paint p = tickPaint;
		p.setColor(Color.WHITE);
		p.setStrokeWidth(width);
		p.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawLine(cx + rIn * (float) Math.cos(ar), cy + rIn * (float) Math.sin(ar), cx + rOut * (float) Math.cos(ar), cy + rOut * (float) Math.sin(ar), p);
	}

	/**
	 * Equals capsuleSize once levels is non-empty, since capsule = badge + 2·inset.
	 */
	public final float trackThickness() {
		float th = 0;
		for (int i = 0; i < levels.size(); i++) {
			th = Math.max(th, badgeSize);
		}
		return th + badgeInset * 2f;
	}

	public final String labelAt(int i) {
		// The selected badge shows the live level, for example 2.3X instead of 2X, when it differs
		// from its stop by more than 0.01.
		if (i == selectedIndex && Math.abs(levels.get(i) - currentLevel) > 0.01f) return formatLevel(currentLevel);
		return labels.get(i);
	}

	public final int dpToPx(int dp) {
		// Rounds to whole pixels, so small dp offsets stay pixel-aligned.
		return Math.round(dp * density);
	}
}
