package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

// Stand-in: Minecraft's Transformation.
public record class_4590(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
}
