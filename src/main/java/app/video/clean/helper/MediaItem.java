/*
 * A plain holder with no logic; for a header, path is not read, and type picks its label from
 * ChoiceAdapter.HEADERS.
 */
package app.video.clean.helper;

/**
 * One row of the choice list: a video file, or the header of an age bucket (type 1 to 4).
 */
public class MediaItem {
    public String path;
    public int type;
    public boolean isHeader;
}
