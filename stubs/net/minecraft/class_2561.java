package net.minecraft;

// Stand-in: Minecraft's Component: plain text.
public record class_2561(String text) {
    public static class_2561 method_43470(String text) { return new class_2561(text); }
}
