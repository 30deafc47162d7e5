/**
 * Opaque handle around a native int pointer address, and getCPtr turns a null handle into address
 * 0.
 */
public class SWIGTYPE_p_int {
  private transient long swigCPtr;
  
  protected SWIGTYPE_p_int(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  protected SWIGTYPE_p_int() {
    swigCPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_int obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
