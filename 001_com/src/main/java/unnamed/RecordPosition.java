/*
 * Mutable pair of a video playback position and the index of the folder holding it. The
 * constructor sets both together, and the setters change them separately.
 */
package unnamed;

public class RecordPosition {

    /**视频播放位置*/
    private long position;
    /**视频所在文件夹索引*/
    private int index;

    public RecordPosition(long position,int index){
        this.position=position;
        this.index=index;
    }

    public long getPosition() {
        return position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }
}
