package com.drasavik.Model;

/**
 * One page of the how-to walkthrough: an image and its message.
 */
public class PagerModel {
    private final int image;
    private final String message;

    public PagerModel(int image, String message) {
        this.image = image;
        this.message = message;
    }

    public int getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }
}
