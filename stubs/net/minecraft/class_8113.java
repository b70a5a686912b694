package net.minecraft;

// Stand-in: Minecraft's Display and TextDisplay; nothing renders here, so only the animation is kept.
public abstract class class_8113 extends class_1297 {
    public class_4590 transformation;
    public int interpolationDuration;

    protected class_8113(class_1299<?> type, class_1937 level) { super(type, level); }

    private void setTransformation(class_4590 transformation) { this.transformation = transformation; }
    private void setTransformationInterpolationDuration(int duration) { interpolationDuration = duration; }
    /**
     * Delay and brightness are dropped here, unlike Minecraft.
     */
    private void setTransformationInterpolationDelay(int delay) { }
    private void setBrightnessOverride(class_8104 brightness) { }

    public static class class_8123 extends class_8113 {
        public class_8123(class_1299<?> type, class_1937 level) { super(type, level); }

        /**
         * Text and background are dropped.
         */
        private void setText(class_2561 text) { }
        private void setBackgroundColor(int color) { }
    }
}
