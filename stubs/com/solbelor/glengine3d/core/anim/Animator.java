package com.solbelor.glengine3d.core.anim;

import com.solbelor.glengine3d.core.scene.node.Node;

import java.util.ArrayList;

/**
 * Engine stand-in (see README): tweens a node's scale, position or colour through key values,
 * phase i going from value i to value i + 1 over steps[i] ticks. When a tween ends, the node's
 * animation end listener, as set at that moment, is called once. A new tween of the same kind on
 * a node replaces the old one.
 */
public class Animator {
    private static final Animator instance = new Animator();
    private final ArrayList<Tween> tweens = new ArrayList<Tween>();

    public static Animator getInstance() {
        return instance;
    }

    public void scale(Node node, int[] steps, float[] values) {
        start(new Tween(node, 1, steps, values));
    }

    /**
     * values holds (x, y) pairs.
     */
    public void move(Node node, int[] steps, float[] values) {
        start(new Tween(node, 2, steps, values));
    }

    /**
     * rgba holds one (r, g, b, a) row per key.
     */
    public void animateColor(Node node, int[] steps, float[][] rgba) {
        float[] values = new float[rgba.length * 4];
        for (int i = 0; i < rgba.length; i++) {
            System.arraycopy(rgba[i], 0, values, i * 4, 4);
        }
        start(new Tween(node, 4, steps, values));
    }

    public void fadeColors(Node node, int[] steps, float[][] rgba) {
        animateColor(node, steps, rgba);
    }

    private void start(Tween tween) {
        for (int i = tweens.size() - 1; i >= 0; i--) {
            if (tweens.get(i).node == tween.node && tweens.get(i).valuesPerKey == tween.valuesPerKey) {
                tweens.remove(i);
            }
        }
        tweens.add(tween);
        tween.apply(0f);
    }

    /**
     * One engine tick for every running tween.
     */
    public void tick() {
        for (Tween tween : new ArrayList<Tween>(tweens)) {
            if (tween.step()) {
                tweens.remove(tween);
                AnimationEndListener listener = tween.node.getAnimationEndListener();
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }
    }

    private static class Tween {
        final Node node;
        final int valuesPerKey;
        final int[] steps;
        final float[] values;
        int phase;
        int tick;

        Tween(Node node, int valuesPerKey, int[] steps, float[] values) {
            this.node = node;
            this.valuesPerKey = valuesPerKey;
            this.steps = steps;
            this.values = values;
        }

        /**
         * Advances one tick; true once the last phase is done.
         */
        boolean step() {
            tick++;
            apply(Math.min(1f, tick / (float) Math.max(1, steps[phase])));
            if (tick >= steps[phase]) {
                phase++;
                tick = 0;
            }
            return phase >= steps.length;
        }

        void apply(float fraction) {
            float[] v = new float[valuesPerKey];
            for (int k = 0; k < valuesPerKey; k++) {
                float from = values[phase * valuesPerKey + k];
                float to = values[(phase + 1) * valuesPerKey + k];
                v[k] = from + (to - from) * fraction;
            }
            if (valuesPerKey == 1) {
                node.setScale(v[0]);
            } else if (valuesPerKey == 2) {
                node.setPosition(v[0], v[1]);
            } else {
                node.setColor(v[0], v[1], v[2], v[3]);
            }
        }
    }
}
