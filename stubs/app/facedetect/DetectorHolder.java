/* Stand-in for MediaPipe's face detector holder, as TaggedDelegate reads its options. */
package app.facedetect;

public class DetectorHolder {
    public Object options;
}
