// Stand-in for LrcView (me.wcy.lrcview): shows LRC lyrics with the line of the current time in the middle,
// highlighted; shows its label when it has no lyrics.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");
    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private int current;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void loadLrc(final String lrcText) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                TreeMap<Long, String> lines = new TreeMap<>();
                for (String line : lrcText.split("\\r?\\n")) {
                    Matcher m = TIME.matcher(line);
                    List<Long> lineTimes = new ArrayList<>();
                    int end = 0;
                    while (m.find()) {
                        lineTimes.add(Long.parseLong(m.group(1)) * 60000 + (long) (Double.parseDouble(m.group(2)) * 1000));
                        end = m.end();
                    }
                    for (Long time : lineTimes) {
                        lines.put(time, line.substring(end).trim());
                    }
                }
                times.clear();
                texts.clear();
                for (Map.Entry<Long, String> e : lines.entrySet()) {
                    times.add(e.getKey());
                    texts.add(e.getValue());
                }
                current = 0;
                invalidate();
            }
        });
    }

    public void updateTime(final long time) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                int line = 0;
                while (line + 1 < times.size() && times.get(line + 1) <= time) {
                    line++;
                }
                if (line != current) {
                    current = line;
                    invalidate();
                }
            }
        });
    }

    public void setLabel(final String label) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                LrcView.this.label = label;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float centerY = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        if (texts.isEmpty()) {
            paint.setColor(Color.WHITE);
            canvas.drawText(label, x, centerY, paint);
            return;
        }
        float lineHeight = paint.getTextSize() * 2;
        for (int i = 0; i < texts.size(); i++) {
            float y = centerY + (i - current) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == current ? Color.WHITE : 0x99FFFFFF);
            canvas.drawText(texts.get(i), x, y, paint);
        }
    }

    private void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }
}
