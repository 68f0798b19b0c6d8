// AndEngine stand-in.
package org.anddev.andengine.opengl.texture;

/**
 * This is an enum with one name here, whereas AndEngine's TextureOptions is a class whose
 * constants carry GL filter settings.
 */
public enum TextureOptions { BILINEAR_PREMULTIPLYALPHA }
