package org.lwjgl.opengl;

/**
 * Stand-in for the OpenGL binding. Drawing needs a context and a display that
 * no machine here has, so this does nothing; unnamed.bmh records what is drawn.
 */
public class GL11 {

    public static final int GL_TEXTURE_2D = 0x0DE1;

    public static void glBindTexture(int target, int texture) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

}
