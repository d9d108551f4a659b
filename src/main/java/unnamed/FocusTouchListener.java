/*
 * Turns touches on the camera preview into three actions: a tap focuses and meters at that point
 * and shows the exposure indicator, a vertical drag that starts on the shown indicator steps
 * exposure compensation, and a two-finger pinch sets zoom. onTouch runs a small state machine in
 * touchState, keeping gesture start data in fields across events, and calls focusAt for taps.
 * focusAt maps the view point into sensor coordinates, sends an autofocus trigger through the
 * controller's camera engine, and records the EV range that later drags use. One
 * HideIndicatorTask is reposted 3 seconds out on each interaction, restarting its timer.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelvaren.colorcamera.ui.CameraActivity;

/**
 * FocusTouchListener — handles single-tap (focus + AF trigger), vertical drag on the
 * exposure indicator (exposure), and pinch (zoom) gestures on the preview.
 */
public final class FocusTouchListener implements android.view.View.OnTouchListener {

    public final CameraController controller;
    public final CameraOverlayLayout overlay;
    public final HideIndicatorTask hideIndicatorTask;
    public final FeatureValueStore featureStore;
    public final RemoteConfigSync renderPool;
    /**
     * Supplies the rectangle a touch must start in; when it returns null every touch is accepted.
     */
    public final java.util.function.Supplier rectProvider;

    public int touchState = 1; // 1=idle, 2=exposure, 3=zoom, 4=ignore
    /**
     * Fingers currently down, counted from down, pointer-down and pointer-up events; reset to 0 on
     * up and cancel.
     */
    public int pointerCount = 0;

    /**
     * Where the first finger went down; taps focus here and drags measure their distance from it.
     */
    public float downX, downY;
    /**
     * Set on down when the indicator was visible and the touch landed within 48dp of it
     * horizontally; only such a drag can change exposure.
     */
    public boolean startedInsideIndicator = false;
    public boolean wasTapOnIndicator = false;
    /**
     * Becomes true once the first finger travels more than 8dp; a moved touch never refocuses on
     * release.
     */
    public boolean hasMoved = false;
    /**
     * Swallows every event of a gesture that began while renderPool had an active target, until
     * that gesture's up or cancel.
     */
    public boolean gestureBlocked = false;

    /**
     * EV range and values for the current drag: startEv is the value at touch start and lastEv the
     * last one applied, so repeated steps are not resent.
     */
    public int startEv, minEv, maxEv, lastEv;
    /**
     * Finger spacing and zoom when the second finger went down; the pinch scales the start zoom by
     * the ratio of current to start spacing.
     */
    public float pinchStartDistance = 0f;
    public float pinchStartZoom = 1f;

    public final float density;
    private static final float DRAG_PER_STEP_DP = 6f;
    /**
     * Pixels of vertical drag per EV step: 6dp times density, e.g. 18 px at density 3.
     */
    public final float evStep;

    public FocusTouchListener(CameraActivity activity,
                              CameraOverlayLayout overlay,
                              CameraController controller,
                              FeatureValueStore featureStore,
                              RemoteConfigSync renderPool,
                              java.util.function.Supplier rectProvider) {
        this.overlay = overlay;
        this.controller = controller;
        this.featureStore = featureStore;
        this.renderPool = renderPool;
        this.rectProvider = rectProvider;
        this.density = activity.getResources().getDisplayMetrics().density;
        this.evStep = DRAG_PER_STEP_DP * this.density;
        // A single task instance is shared so removeCallbacks can cancel an earlier posting before
        // it is posted again.
        this.hideIndicatorTask = new HideIndicatorTask(overlay, 1);
    }

    /**
     * Straight-line pixel distance between the first two pointers, or 0 with fewer than two;
     * onTouch treats a start distance of 0 as no valid pinch.
     */
    public static float pointerDistance(MotionEvent event) {
        if (event.getPointerCount() < 2) return 0f;
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.hypot(dx, dy);
    }

    /**
     * Shows the focus ring at (x, y), sends an autofocus trigger for that point and, when the
     * camera reports a non-empty EV range, places the exposure indicator beside it. The camera
     * step is skipped if the view has no size yet or the engine, device, capture session or
     * active array is missing; the exposure part still runs.
     */
    public final void focusAt(float x, float y) {
        PreviewView focusRing = overlay.previewView;
        focusRing.focusX = x;
        focusRing.focusY = y;
        SkinController ringTheme = focusRing.skinController;
        // Uses the theme's primary colour, or a fixed fallback colour when no theme is set.
        focusRing.ringColor = ringTheme != null ? ((ColorScheme) ringTheme.currentColors).primaryColor : Color.WHITE;
        focusRing.setVisibility(View.VISIBLE);
        ValueAnimator previousAnimator = focusRing.animator;
        // The new 3-second 0-to-1 animator is stored on the ring before the old one is cancelled,
        // so a second tap restarts the animation rather than running two at once.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(3000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdateDispatcher(focusRing, 1));
        animator.addListener(new AnimatorListenerDispatcher(2, focusRing));
        focusRing.animator = animator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        animator.start();

        float viewWidth = overlay.getWidth();
        float viewHeight = overlay.getHeight();
        // Dividing by view size gives 0..1 coordinates; with a zero size this would divide by
        // zero, so the camera request waits until layout.
        if (viewWidth > 0f && viewHeight > 0f) {
            float normX = x / viewWidth;
            float normY = y / viewHeight;
            Camera2Controller engine = controller.engine;
            if (engine != null) {
                int displayRotation = controller.displayRotation;
                CameraDevice device = engine.cameraDevice;
                CameraCaptureSession captureSession = engine.captureSession;
                if (device != null && captureSession != null) {
                    Rect activeArray = engine.cropRegion;
                    if (activeArray != null) {
                        // Rotate the normalized view point into sensor orientation.
                        int rotation = (controller.sensorOrientation - displayRotation + 360) % 360;
                        float sensorX;
                        float sensorY;
                        // Example: a rotation of 90 turns a tap at (0.25, 0.5) of the view into
                        // (0.5, 0.75) in sensor space.
                        if (rotation == 90) {
                            sensorX = normY;
                            sensorY = 1.0F - normX;
                        } else if (rotation == 180) {
                            sensorX = 1.0F - normX;
                            sensorY = 1.0F - normY;
                        } else if (rotation == 270) {
                            sensorX = 1.0F - normY;
                            sensorY = normX;
                        } else {
                            sensorX = normX;
                            sensorY = normY;
                        }
                        // A square region of a sixth of the shorter side, kept inside the active array.
                        int width = activeArray.width();
                        int height = engine.cropRegion.height();
                        // Example: a 4000x3000 array at the origin gives size 500 and half 250; a
                        // sensor point (0.5, 0.99) gives rawLeft 1750, kept, and rawTop 2720,
                        // clamped to maxTop 2500 so the square stays inside the array.
                        int size = Math.min(width, height) / 6;
                        int half = size / 2;
                        int rawLeft = (int) (sensorX * width) - half;
                        Rect bounds = engine.cropRegion;
                        int maxLeft = bounds.right - size;
                        int left = rawLeft < bounds.left ? bounds.left : rawLeft > maxLeft ? maxLeft : rawLeft;
                        int rawTop = (int) (sensorY * height) - half;
                        int maxTop = bounds.bottom - size;
                        int top = rawTop < bounds.top ? bounds.top : rawTop > maxTop ? maxTop : rawTop;
                        // Weight 1000 is the highest metering weight Camera2 accepts.
                        engine.meteringRegion = new MeteringRectangle(left, top, size, size, MeteringRectangle.METERING_WEIGHT_MAX);
                        engine.afMode = CaptureRequest.CONTROL_AF_MODE_AUTO;
                        engine.focusEnabled = true;
                        engine.applyRepeating();
                        try {
                            // One preview-template capture carrying CONTROL_AF_TRIGGER start,
                            // built with the engine's settings and sent on its handler without a
                            // callback; capture() leaves the repeating request in place.
                            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                            builder.addTarget(engine.previewSurface);
                            engine.applyRequestSettings(builder);
                            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                            captureSession.capture(builder.build(), null, engine.handler);
                        } catch (CameraAccessException e) {
                            Log.e("CC.Camera2", "setFocusArea trigger failed", e);
                        } catch (IllegalStateException | IllegalArgumentException e) {
                            Log.w("CC.Camera2", "setFocusArea (teardown race): " + e.getMessage());
                        }
                    }
                }
            }
        }

        FlashState caps = controller.capabilities;
        // Without capabilities, or with max not above min, the indicator is not shown and the drag
        // fields keep their earlier values.
        if (caps == null || caps.maxExposure <= caps.minExposure) return;

        minEv = caps.minExposure;
        maxEv = caps.maxExposure;
        startEv = controller.exposureCompensation;
        lastEv = startEv;

        // Show the exposure indicator beside the tapped point.
        EvIndicatorView indicator = overlay.evIndicator;
        // Placed 68dp to the right of the tap at the same height, e.g. 204 px at density 3; the
        // hit test in onTouch compares against this x.
        indicator.centerX = indicator.density * 68.0F + x;
        indicator.topY = y;
        indicator.evValue = startEv;
        indicator.minEv = minEv;
        indicator.maxEv = maxEv;
        Paint textPaint = indicator.textPaint;
        Paint markerPaint = indicator.valuePaint;
        Paint thumbPaint = indicator.circlePaint;
        Paint trackPaint = indicator.linePaint;
        SkinController indicatorTheme = indicator.controller;
        // With no theme, fixed colours are used; with one, the track takes the primary colour at
        // alpha 180, and the thumb and marker take the accent.
        if (indicatorTheme == null) {
            trackPaint.setColor(Color.argb(180, 255, 255, 255));
            thumbPaint.setColor(Color.parseColor("#FFD700"));
            markerPaint.setColor(Color.parseColor("#FFD700"));
            textPaint.setColor(Color.WHITE);
        } else {
            ColorScheme palette = (ColorScheme) indicatorTheme.currentColors;
            int primary = palette.primaryColor;
            int accent = palette.accentColor;
            trackPaint.setColor(Color.argb(180, Color.red(primary), Color.green(primary), Color.blue(primary)));
            thumbPaint.setColor(accent);
            markerPaint.setColor(accent);
            textPaint.setColor(palette.textColor);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.invalidate();

        HideIndicatorTask task = hideIndicatorTask;
        // Removing before posting leaves one pending hide, timed 3 seconds from this tap.
        overlay.removeCallbacks(task);
        overlay.postDelayed(task, 3000L);
    }

    @Override
    public final boolean onTouch(android.view.View view, MotionEvent event) {
        EvIndicatorView indicator = overlay.evIndicator;
        // Once blocked, every event is consumed until the gesture's up or cancel, which
        // clears the block for the next gesture.
        if (gestureBlocked) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                gestureBlocked = false;
            }
            return true;
        }

        // A touch while renderPool has an active target only resets it; the rest of that gesture
        // is swallowed, so it neither focuses nor zooms. An up or cancel has no rest to swallow.
        if ((ActiveTarget) renderPool.activeTarget != null) {
            renderPool.reset();
            int action = event.getActionMasked();
            gestureBlocked = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            return true;
        }

        int action = event.getActionMasked();
        switch (action) {
            // ACTION_DOWN records the start point and resets per-gesture flags before any test can
            // return.
            case MotionEvent.ACTION_DOWN: {
                pointerCount = 1;
                downX = event.getX();
                downY = event.getY();
                touchState = 1;
                hasMoved = false;

                Rect focusArea = (Rect) rectProvider.get();
                // A touch that starts outside the preview bounds sets state 4 and returns false,
                // so this listener does not see the rest of that gesture.
                if (focusArea != null && !focusArea.contains((int) event.getX(), (int) event.getY())) {
                    touchState = 4;
                    return false;
                }

                boolean indicatorActive = indicator.getVisibility() == View.VISIBLE;
                // Only horizontal distance is tested, with a 48dp margin, e.g. 144 px at density
                // 3; any height along the indicator counts as a hit.
                boolean hitIndicator = indicatorActive
                        && Math.abs(event.getX() - indicator.centerX) < 48f * density;
                startedInsideIndicator = hitIndicator;
                // True when the indicator is shown and the touch started away from it; such a tap refocuses on release.
                wasTapOnIndicator = indicatorActive && !hitIndicator;

                // With no indicator showing, focus happens at once on down; with one showing,
                // focusing waits for release so that a drag on the indicator does not move focus.
                if (!indicatorActive) {
                    focusAt(downX, downY);
                    break;
                }

                FlashState caps = controller.capabilities;
                // Reloads the EV range and current compensation so a drag starts from the
                // controller's present value, then restarts the hide timer.
                if (caps != null && caps.maxExposure > caps.minExposure) {
                    minEv = caps.minExposure;
                    maxEv = caps.maxExposure;
                    startEv = controller.exposureCompensation;
                    lastEv = startEv;
                }
                overlay.removeCallbacks(hideIndicatorTask);
                overlay.postDelayed(hideIndicatorTask, 3000L);
                break;
            }
            // ACTION_UP: an exposure drag restarts the hide timer from release, and a still tap
            // away from a shown indicator focuses at the down point; all per-gesture state is then
            // reset.
            case MotionEvent.ACTION_UP: {
                if (touchState == 2) {
                    overlay.removeCallbacks(hideIndicatorTask);
                    overlay.postDelayed(hideIndicatorTask, 3000L);
                } else if (touchState == 1 && wasTapOnIndicator && !hasMoved) {
                    focusAt(downX, downY);
                }
                touchState = 1;
                pointerCount = 0;
                pinchStartDistance = 0f;
                startedInsideIndicator = false;
                wasTapOnIndicator = false;
                hasMoved = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The pinch branch needs a positive start distance, since a start distance of 0
                // would divide by zero below.
                if (touchState == 3 && pointerCount >= 2 && pinchStartDistance > 0f) {
                    float dist = pointerDistance(event);
                    // Example: start spacing 200 px, current spacing 300 px and start zoom 2.0
                    // give 3.0, labelled "3X"; 2.5 is labelled "2.5X". Results under 1 are raised
                    // to 1.
                    float zoom = (dist / pinchStartDistance) * pinchStartZoom;
                    if (zoom < 1f) zoom = 1f;
                    // Moves are reported as SYSTEM changes; only the finger lift in pointer-up
                    // commits the final zoom as a USER change.
                    featureStore.onValueChanged(ActiveTarget.ZOOM, new FloatValue(zoom, 0.0f, 0.0f, 0.01f), ChangeSource.SYSTEM);
                    BubbleLabelView zoomLabel = overlay.bubbleLabel;
                    ActionTask labelHider = zoomLabel.action;
                    SkinController labelTheme = zoomLabel.skinController;
                    zoomLabel.text =
                            zoom < 1f
                                    ? String.format("%.1fX", zoom)
                                    : (zoom == (int) zoom
                                            ? (int) zoom + "X"
                                            : String.format("%.1fX", zoom));
                    zoomLabel.textPaint.setColor(labelTheme != null ? ((ColorScheme) labelTheme.currentColors).textColor : Color.WHITE);
                    zoomLabel.backgroundPaint.setColor(labelTheme != null ? ((ColorScheme) labelTheme.currentColors).bubbleColor : 1543503872);
                    zoomLabel.setVisibility(View.VISIBLE);
                    zoomLabel.invalidate();
                    zoomLabel.removeCallbacks(labelHider);
                    // The label's hide task is reposted 1.2 seconds out on every move, so the
                    // label stays up while the pinch continues.
                    zoomLabel.postDelayed(labelHider, 1200L);
                } else if (pointerCount == 1) {
                    // Past 8dp from the down point the gesture is decided once: a drag that began
                    // on the indicator becomes an exposure drag when the range is non-empty, and
                    // any other drag becomes ignored (4).
                    if (touchState == 1 && Math.hypot(event.getX() - downX, event.getY() - downY) > 8f * density) {
                        hasMoved = true;
                        if (startedInsideIndicator) {
                            if (maxEv > minEv) {
                                touchState = 2;
                                // Cancelling the hide timer keeps the indicator up for the whole
                                // drag; release posts it again.
                                overlay.removeCallbacks(hideIndicatorTask);
                            }
                        } else {
                            touchState = 4;
                        }
                    }
                    if (touchState == 2) {
                        float deltaY = event.getY() - downY;
                        // Dragging up (negative deltaY) raises EV. Example: evStep 18 px, startEv
                        // 0 and a 45 px drag up give round(2.5) = 3, which is then clamped to
                        // minEv..maxEv.
                        int newEv = Math.round(startEv - deltaY / evStep);
                        newEv = Math.max(minEv, Math.min(maxEv, newEv));
                        // Only a changed step is applied; it is written to both controller and
                        // session before the preview and indicator are refreshed.
                        if (newEv != lastEv) {
                            lastEv = newEv;
                            controller.exposureCompensation = newEv;
                            Camera2Controller session = controller.engine;
                            if (session != null) {
                                session.exposureCompensation = newEv;
                                session.applyRepeating();
                            }
                            indicator.setEv(newEv);
                        }
                    }
                }
                break;
            }
            // ACTION_CANCEL resets like up, but it also hides the indicator and never focuses.
            case MotionEvent.ACTION_CANCEL: {
                touchState = 1;
                pointerCount = 0;
                pinchStartDistance = 0f;
                startedInsideIndicator = false;
                wasTapOnIndicator = false;
                hasMoved = false;
                indicator.setVisibility(View.GONE);
                break;
            }
            // A second finger switches to zoom, hides the EV indicator, cancels its timer and
            // records the start spacing and current zoom; a missing or non-float zoom entry counts
            // as 1.
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerCount++;
                if (pointerCount >= 2) {
                    touchState = 3;
                    pinchStartDistance = pointerDistance(event);
                    ValueEvent zoomEntry = featureStore.getValue(ActiveTarget.ZOOM);
                    FeatureValue zoomValue = zoomEntry != null ? zoomEntry.value : null;
                    pinchStartZoom = (zoomValue instanceof FloatValue)
                            ? ((FloatValue) zoomValue).value : 1f;
                    indicator.setVisibility(View.GONE);
                    overlay.removeCallbacks(hideIndicatorTask);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting a finger ends the pinch: the stored zoom is resent as a USER change and
                // the state becomes ignored, so the remaining finger can neither focus nor change
                // exposure.
                pointerCount--;
                if (touchState == 3) {
                    ValueEvent zoomEntry = featureStore.getValue(ActiveTarget.ZOOM);
                    FeatureValue zoomValue = zoomEntry != null ? zoomEntry.value : null;
                    float zoom = (zoomValue instanceof FloatValue) ? ((FloatValue) zoomValue).value : 1f;
                    featureStore.onValueChanged(ActiveTarget.ZOOM, new FloatValue(zoom, 0.0f, 0.0f, 0.01f), ChangeSource.USER);
                    touchState = 4;
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
