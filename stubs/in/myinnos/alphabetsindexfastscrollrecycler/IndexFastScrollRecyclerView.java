// Stand-in for IndexFastScrollRecyclerView (in.myinnos.alphabetsindexfastscrollrecycler): a RecyclerView with an
// index bar of the adapter's sections (SectionIndexer) on its right; touching a letter scrolls to its section and
// shows it large in the middle.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int indexBarColor = Color.BLACK;
    private float indexBarAlpha = 0.6f;
    private boolean indexBarStroke = true;
    private int previewColor = Color.BLACK;
    private float previewAlpha = 0.4f;
    private int touchedSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub does not read its index-bar and preview attributes from the
     * layout XML, such as text size, bar width or colours. It passes attrs only to RecyclerView,
     * so such attributes have no effect here. Until the setters are called, the bar and preview
     * use the field defaults above.
     */
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexBarColor(int colorRes) {
        indexBarColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarTransparentValue(float value) {
        indexBarAlpha = value;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        indexBarStroke = visible;
        invalidate();
    }

    public void setPreviewColor(int colorRes) {
        previewColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setPreviewTransparentValue(float value) {
        previewAlpha = value;
        invalidate();
    }

    private Object[] sections() {
        Adapter adapter = getAdapter();
        Object[] sections = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
        return sections == null || sections.length == 0 ? null : sections;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null) {
            return;
        }
        bar.set(getWidth() - dp(28), dp(8), getWidth() - dp(8), getHeight() - dp(8));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indexBarColor);
        paint.setAlpha((int) (255 * indexBarAlpha));
        canvas.drawRoundRect(bar, dp(5), dp(5), paint);
        if (indexBarStroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(bar, dp(5), dp(5), paint);
            paint.setStyle(Paint.Style.FILL);
        }
        float step = bar.height() / sections.length;
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.min(step * 0.8f, dp(12)));
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + step * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (touchedSection >= 0) {
            float size = dp(50);
            RectF preview = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setColor(previewColor);
            paint.setAlpha((int) (255 * previewAlpha));
            canvas.drawRoundRect(preview, dp(5), dp(5), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(dp(30));
            canvas.drawText(String.valueOf(sections[touchedSection]), preview.centerX(), preview.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getAction() == MotionEvent.ACTION_DOWN && sections() != null && bar.contains(e.getX(), e.getY()))
                || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Object[] sections = sections();
        if (sections == null || (touchedSection < 0 && !(e.getAction() == MotionEvent.ACTION_DOWN && bar.contains(e.getX(), e.getY())))) {
            return super.onTouchEvent(e);
        }
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            touchedSection = -1;
        } else {
            touchedSection = Math.max(0, Math.min(sections.length - 1, (int) ((e.getY() - bar.top) / bar.height() * sections.length)));
            scrollToPosition(((SectionIndexer) getAdapter()).getPositionForSection(touchedSection));
        }
        invalidate();
        return true;
    }
}
