/*
 * A plain action view: the shutter, drawn as a white ring around a filled disc (red while the
 * view is activated, i.e. recording). It asks for 72 dp.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class ActionView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public ActionView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (72 * density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 2 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isActivated() ? 0xFFE53935 : (isEnabled() ? Color.WHITE : Color.GRAY));
        canvas.drawCircle(cx, cy, r - 7 * density, paint);
    }
}
