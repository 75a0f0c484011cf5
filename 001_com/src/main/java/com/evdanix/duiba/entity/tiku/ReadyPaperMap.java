/*
 * A plain in-memory record of four ints that ties one question to its slot in a prepared paper,
 * read and written only through getters and setters.
 */
package com.evdanix.duiba.entity.tiku;

/**
 * 准备好的试卷实体
 */
public class ReadyPaperMap {
    /**
     * 此题在原始试卷的位置
     */
    private int posit ;
    /**
     * 是否做过
     */
    private int ifDo;
    /**
     * 每道试题的id
     */
    private int titleId;
    /**
     * 题型code
     */
    private int typeCode;

   /**
    * The default constructor leaves every field at 0, so an unset ifDo reads the same as an
    * explicit 0.
    */
   public ReadyPaperMap() {
    }

    /**
     * Prints all four fields in declaration order.
     */
    @Override
    public String toString() {
        return "ReadyPaperMap{" +
                "posit=" + posit +
                ", ifDo=" + ifDo +
                ", titleId=" + titleId +
                ", typeCode=" + typeCode +
                '}';
    }

    public int getPosit() {
        return posit;
    }

    public void setPosit(int posit) {
        this.posit = posit;
    }

    public int getIfDo() {
        return ifDo;
    }

    public void setIfDo(int ifDo) {
        this.ifDo = ifDo;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * All four arguments are int, so passing them out of the order posit, ifDo, titleId, typeCode
     * compiles silently and stores the wrong values.
     */
    public ReadyPaperMap(int posit, int ifDo, int titleId, int typeCode) {
        this.posit = posit;
        this.ifDo = ifDo;
        this.titleId = titleId;
        this.typeCode = typeCode;
    }
}
