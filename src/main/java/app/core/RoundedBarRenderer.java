package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.BarChart;

import app.core.kkd;
import app.core.koe;
import app.core.ktg;
import app.core.ktv;
import app.core.kua;
import app.core.kub;

/**
 * Custom BarChart renderer that draws bars with fully-rounded top corners.
 */
public class RoundedBarRenderer extends kub {

    private float cornerRadius = ScreenUtils.dpToPx(100f);
    private RectF rect = new RectF();

    public RoundedBarRenderer(BarChart chart) {
        super(chart, chart.getAnimator(), chart.getViewPortHandler());
    }

    @Override
    protected void www(Canvas canvas, kkd dataSet, int idx) {

        ktv transformer = www.www(dataSet.wou());

        wwu.setColor(dataSet.wwu());
        wwu.setStrokeWidth(ktg.www(dataSet.wwk()));

        boolean drawBorder = dataSet.wwk() > 0f;

        float phaseY = wwf.wwo();
        float phaseX = wwf.www();

        // ── Shadow pass ──
        if (www.wwk()) {
            wwk.setColor(dataSet.wwr());

            float shadowW = www.getBarData().www() / 2f;
            int count = Math.min((int) Math.ceil(dataSet.wof() * phaseY), dataSet.wof());

            for (int j = 0; j < count; j++) {
                float cx = dataSet.wwu(j).wwh();

                rect.left = cx - shadowW;
                rect.right = cx + shadowW;
                transformer.www(rect);

                if (!wwm.wwf(rect.right)) continue;
                if (!wwm.wwi(rect.left)) break;

                rect.top = wwm.wwu();
                rect.bottom = wwm.wwi();

                canvas.drawRect(rect, wwk);
            }
        }

        // ── Actual bar pass ──
        koe buffer = wwr[idx];

        buffer.www(phaseY, phaseX);
        buffer.www(idx);
        buffer.www(www.wwk(dataSet.wou()));
        buffer.www(www.getBarData().www());
        buffer.www(dataSet);

        transformer.www(buffer.wwo);

        boolean singleColor = dataSet.wwe().size() == 1;
        if (singleColor) {
            wwi.setColor(dataSet.wwa());
        }

        for (int j = 0; j < buffer.wwo(); j += 4) {

            // Skip horizontally off-screen bars
            if (!wwm.wwf(buffer.wwo[j + 2])) continue;
            if (!wwm.wwi(buffer.wwo[j])) break;

            if (!singleColor) {
                wwi.setColor(dataSet.wwo(j / 4));
            }

            // Optional gradient fill
            if (dataSet.wwl() != null) {
                kua grad = dataSet.wwl();
                wwi.setShader(new LinearGradient(
                        buffer.wwo[j], buffer.wwo[j + 3],
                        buffer.wwo[j], buffer.wwo[j + 1],
                        grad.www(), grad.wwo(), Shader.TileMode.MIRROR));
            }

            if (dataSet.wwb() != null) {
                int bi = j / 4;
                wwi.setShader(new LinearGradient(
                        buffer.wwo[j], buffer.wwo[j + 3],
                        buffer.wwo[j], buffer.wwo[j + 1],
                        dataSet.wwr(bi).www(),
                        dataSet.wwr(bi).wwo(),
                        Shader.TileMode.MIRROR));
            }

            // Extend the rect by cornerRadius to make the top fully circular
            RectF barRect = new RectF(
                    buffer.wwo[j], buffer.wwo[j + 1],
                    buffer.wwo[j + 2], buffer.wwo[j + 3] + cornerRadius);

            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, wwi);

            if (drawBorder) {
                canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, wwu);
            }
        }
    }
}
