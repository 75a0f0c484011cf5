/*
 * Deprecated event that holds a progress report: a description, a completed amount and a total.
 * The sequence number is set only through the public seqNo field, because no constructor or setter
 * assigns it.
 */
package unnamed;

/**
 * @description 进度事件
 */
@Deprecated
public class MtopProgressEvent extends BaseMtopEvent {

    public String seqNo;
    String desc;
    int size;
    int total;

    /**
     *
     * @param desc 进度描述
     * @param size 完成度
     * @param total 总进度/数量
     */
    public MtopProgressEvent(String desc,int  size,int total ) {
        this.desc = desc;
        this.size = size;
        this.total = total;
    }

    public String getDesc() {
        return desc;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        // Example: desc "upload", size 3, total 10 and an unset seqNo give "MtopProgressEvent
        // [seqNo=null, desc=upload, size=3, total=10]". The value 32 is only the initial buffer
        // capacity.
        return new StringBuilder(32)
                .append("MtopProgressEvent [seqNo=").append(seqNo)
                .append(", desc=").append(desc)
                .append(", size=").append(size)
                .append(", total=").append(total)
                .append("]")
                .toString();
    }
}
