/*
 * Holds one planner entry: its key, title, complete and star flags, and text fields for alarm,
 * note, end date, creation time, completion time and photo path. GreenDaoManager stores and
 * queries it through greenDAO by its Id, IsComplete, IsStar and EndDate properties. It is also
 * Parcelable, so it can travel in an Intent or Bundle. writeToParcel, the parcel constructor and
 * readFromParcel must handle the fields in one and the same order.
 */
package com.seltevan.planner.greendao;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanRecord implements Parcelable {

    /**
     * Android rebuilds parcelled objects through this static field, which must be named CREATOR.
     * createFromParcel uses the parcel constructor, and newArray builds typed arrays.
     */
    public static final Creator<PlanRecord> CREATOR = new Creator<PlanRecord>() {
        @Override
        public PlanRecord createFromParcel(Parcel source) {
            return new PlanRecord(source);
        }

        @Override
        public PlanRecord[] newArray(int size) {
            return new PlanRecord[size];
        }
    };
    /**
     * id is a boxed Long so that null can mean no key yet; addOrUpdatePlanRecord inserts a record
     * whose id is null.
     */
    private Long id;
    private String title;
    private boolean isComplete;
    private boolean isStar;
    private String alarm;
    private String note;
    /**
     * endDate is plain text; getRecordByDate matches it by exact string equality.
     */
    private String endDate;
    private String createTime;
    private String completeTime;
    private String photoPath;

    /**
     * This constructor leaves all strings and the id null and both flags false.
     */
    public PlanRecord() {
    }

    public PlanRecord(Parcel in) {
        // id goes through readValue and writeValue because it can be null; writeValue writes a
        // type tag, so a null id comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        // Each flag takes one byte, written as 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.isComplete = in.readByte() != 0;
        this.isStar = in.readByte() != 0;
        this.alarm = in.readString();
        this.note = in.readString();
        this.endDate = in.readString();
        this.createTime = in.readString();
        this.completeTime = in.readString();
        this.photoPath = in.readString();
    }

    public PlanRecord(Long id, String title, boolean isComplete, boolean isStar,
                      String alarm, String note, String endDate, String createTime,
                      String completeTime, String photoPath) {
        this.id = id;
        this.title = title;
        this.isComplete = isComplete;
        this.isStar = isStar;
        this.alarm = alarm;
        this.note = note;
        this.endDate = endDate;
        this.createTime = createTime;
        this.completeTime = completeTime;
        this.photoPath = photoPath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    // Getter 和 Setter 方法
    public boolean getIsComplete() {
        return isComplete;
    }

    public boolean getIsStar() {
        return isStar;
    }

    public String getNote() {
        return note;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Refills an existing object from a parcel with the same field order as the parcel
     * constructor, overwriting every field.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.title = source.readString();
        this.isComplete = source.readByte() != 0;
        this.isStar = source.readByte() != 0;
        this.alarm = source.readString();
        this.note = source.readString();
        this.endDate = source.readString();
        this.createTime = source.readString();
        this.completeTime = source.readString();
        this.photoPath = source.readString();
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    /**
     * setComplete and setIsComplete both write the same field; the star setters are paired the
     * same way. getIsComplete and getIsStar are the only getters, so Kotlin sees one property each.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This writes the same field as setComplete.
     */
    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsStar(boolean isStar) {
        this.isStar = isStar;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * This writes the same field as setIsStar.
     */
    public void setStar(boolean star) {
        isStar = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, isComplete, isStar, alarm, note, endDate, createTime,
        // completeTime, photoPath. A new field must go at the same position here and in both
        // readers, or every later field reads shifted data.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeByte(this.isComplete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStar ? (byte) 1 : (byte) 0);
        dest.writeString(this.alarm);
        dest.writeString(this.note);
        dest.writeString(this.endDate);
        dest.writeString(this.createTime);
        dest.writeString(this.completeTime);
        dest.writeString(this.photoPath);
    }
}
