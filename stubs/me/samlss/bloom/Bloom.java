// Stand-in for the Bloom library (me.samlss.bloom.Bloom), which no registry serves. boom(view)
// takes a picture of the view, cuts it into round particles of the given radius in the view's own
// colours, and lets them fly out from the anchor and fade over the effector's duration, drawn
// above the activity's content; the view itself is left as it is (the caller hides it).
package me.samlss.bloom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import me.samlss.bloom.effector.BloomEffector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bloom samples the captured picture on a grid whose step is twice the radius, rounded, and at
 * least 1, with the first sample half a step in, and skips fully transparent pixels; radius 10 on
 * a 100×40 view gives step 20, samples at x 10…90 and y 10, 30, so up to 10 particles. Each
 * particle flies off along its anchor direction, jittered by up to ±0.3 rad, for 0.4–1.2 times the
 * view's larger side. Its alpha fades linearly and its radius shrinks to half. A no-op happens
 * silently on a null activity, a zero-sized view, a missing content view or an all-transparent
 * picture.
 */
public class Bloom {
    private final Activity activity;
    private float particleRadius = 10f;
    private BloomEffector effector = new BloomEffector.Builder().build();

    private Bloom(Activity activity) {
        this.activity = activity;
    }

    public static Bloom with(Activity activity) {
        return new Bloom(activity);
    }

    public Bloom setParticleRadius(float radius) {
        this.particleRadius = radius;
        return this;
    }

    public Bloom setEffector(BloomEffector effector) {
        this.effector = effector;
        return this;
    }

    public void boom(View view) {
        if (activity == null || view.getWidth() <= 0 || view.getHeight() <= 0)
            return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null)
            return;
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));

        int[] viewPos = new int[2];
        int[] contentPos = new int[2];
        view.getLocationInWindow(viewPos);
        content.getLocationInWindow(contentPos);
        float offsetX = viewPos[0] - contentPos[0];
        float offsetY = viewPos[1] - contentPos[1];
        float anchorX = offsetX + (effector.hasAnchor() ? effector.getAnchorX() : view.getWidth() / 2f);
        float anchorY = offsetY + (effector.hasAnchor() ? effector.getAnchorY() : view.getHeight() / 2f);

        float radius = Math.max(1f, particleRadius);
        int step = Math.max(1, Math.round(radius * 2));
        float spread = Math.max(view.getWidth(), view.getHeight());
        Random random = new Random();
        List<Particle> particles = new ArrayList<>();
        for (int y = step / 2; y < picture.getHeight(); y += step) {
            for (int x = step / 2; x < picture.getWidth(); x += step) {
                int color = picture.getPixel(x, y);
                if (Color.alpha(color) == 0)
                    continue;
                float startX = offsetX + x;
                float startY = offsetY + y;
                double angle = Math.atan2(startY - anchorY, startX - anchorX) + (random.nextFloat() - 0.5f) * 0.6f;
                float distance = spread * (0.4f + random.nextFloat() * 0.8f);
                particles.add(new Particle(startX, startY,
                        (float) (Math.cos(angle) * distance), (float) (Math.sin(angle) * distance), color));
            }
        }
        picture.recycle();
        if (particles.isEmpty())
            return;

        BurstView burst = new BurstView(activity, particles, radius);
        content.addView(burst, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(effector.getDuration());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            burst.progress = (float) a.getAnimatedValue();
            burst.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.removeView(burst);
            }
        });
        animator.start();
    }

    private static final class Particle {
        final float x, y, dx, dy;
        final int color;

        Particle(float x, float y, float dx, float dy, int color) {
            this.x = x;
            this.y = y;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    private static final class BurstView extends View {
        private final List<Particle> particles;
        private final float radius;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float progress;

        BurstView(Context context, List<Particle> particles, float radius) {
            super(context);
            this.particles = particles;
            this.radius = radius;
            setClickable(false);
            setFocusable(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int alpha = Math.round(255 * (1f - progress));
            for (Particle p : particles) {
                paint.setColor(p.color);
                paint.setAlpha(Math.round(Color.alpha(p.color) * alpha / 255f));
                canvas.drawCircle(p.x + p.dx * progress, p.y + p.dy * progress, radius * (1f - 0.5f * progress), paint);
            }
        }
    }
}
