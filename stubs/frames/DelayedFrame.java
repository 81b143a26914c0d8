/* Stand-in for Glide's GifFrameLoader.DelayTarget (package-private in Glide), as the GIF branch (kind 2) of the merged app.imageview.MessageHandler hands a loaded frame on. */
package frames;

public class DelayedFrame {
}
