package net.minecraft;

/** Stand-in for the game's view frustum (class_4604): what lies ahead of the camera, up to 64 blocks away. */
public class class_4604 {
    private final class_4184 camera;

    public class_4604(class_4184 camera) {
        this.camera = camera;
    }

    public boolean isVisible(double x, double y, double z) {
        class_243 eye = camera.method_71156();
        class_243 look = camera.direction();
        double dx = x - eye.x();
        double dy = y - eye.y();
        double dz = z - eye.z();
        return dx * dx + dy * dy + dz * dz <= 64 * 64 && dx * look.x() + dy * look.y() + dz * look.z() >= 0;
    }
}
