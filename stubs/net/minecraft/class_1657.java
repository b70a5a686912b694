package net.minecraft;

// Stand-in: Minecraft's Player.
public abstract class class_1657 extends class_1297 {
    private final class_1656 abilities = new class_1656();
    private class_1799 mainHand = class_1799.field_8037;

    protected class_1657(class_1299<?> type, class_1937 level) { super(type, level); }

    public class_1656 method_31549() { return abilities; }
    public class_1799 method_6047() { return mainHand; }
    /**
     * The hand is ignored; Minecraft sets the off hand for its off-hand value.
     */
    public void method_6122(class_1268 hand, class_1799 stack) { mainHand = stack; }
}
