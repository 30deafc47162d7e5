/**
 * Carries a time of day as int hour, minute, second and millisecond fields held behind a handle,
 * with every read and write going through JFALJNI.
 */
public class EFALTIME {
  /**
   * Transient, so the handle value is left out if the object is ever serialized.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected EFALTIME(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EFALTIME obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Skips all work when the handle is already 0; only an owning wrapper calls delete_EFALTIME,
    // and the flag drops first so the free happens once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        JFALJNI.delete_EFALTIME(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setHour(int value) {
    JFALJNI.EFALTIME_hour_set(swigCPtr, this, value);
  }

  public int getHour() {
    return JFALJNI.EFALTIME_hour_get(swigCPtr, this);
  }

  public void setMinute(int value) {
    JFALJNI.EFALTIME_minute_set(swigCPtr, this, value);
  }

  public int getMinute() {
    return JFALJNI.EFALTIME_minute_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    JFALJNI.EFALTIME_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return JFALJNI.EFALTIME_second_get(swigCPtr, this);
  }

  public void setMillisecond(int value) {
    JFALJNI.EFALTIME_millisecond_set(swigCPtr, this, value);
  }

  public int getMillisecond() {
    return JFALJNI.EFALTIME_millisecond_get(swigCPtr, this);
  }

  public EFALTIME() {
    this(JFALJNI.new_EFALTIME(), true);
  }

}
