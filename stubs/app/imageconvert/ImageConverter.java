/* Stand-in for MediaPipe's image output converter, as TaggedDelegate implements it. */
package app.imageconvert;

public interface ImageConverter {
    app.image.ImageFrame toBitmapResult(java.util.List packets);
}
