/**
 * Lists the table pack operations as constants whose int codes are fetched from JFALJNI during
 * class initialization; swigValue reads a code and swigToEnum resolves one back to its constant.
 */
public enum ETablePackType {
  /** pack (compress) all graphic files */
  eTablePackTypePackGraphics(JFALJNI.eTablePackTypePackGraphics_get()),
  /** rebuild the graphic files */
  eTablePackTypeRebuildGraphics(JFALJNI.eTablePackTypeRebuildGraphics_get()),
  /** pack all index files */
  eTablePackTypePackIndex(JFALJNI.eTablePackTypePackIndex_get()),
  /** rebuild all index files */
  eTablePackTypeRebuildIndex(JFALJNI.eTablePackTypeRebuildIndex_get()),
  /** remove all records marked as deleted */
  eTablePackTypeRemoveDeletedRecords(JFALJNI.eTablePackTypeRemoveDeletedRecords_get()),
  /** compact the database */
  eTablePackTypeCompactDB(JFALJNI.eTablePackTypeCompactDB_get()),
  /** perform all of the above */
  eTablePackTypeAll(JFALJNI.eTablePackTypeAll_get());

  public final int swigValue() {
    return swigValue;
  }

  public static ETablePackType swigToEnum(int swigValue) {
    ETablePackType[] swigValues = ETablePackType.class.getEnumConstants();
    // The fast path uses the code as an index; if a constant held code 8 among seven constants, 8
    // is out of range, the index check fails, and the loop below finds the match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ETablePackType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code that no constant carries ends here rather than returning null.
    throw new IllegalArgumentException("No enum " + ETablePackType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ETablePackType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ETablePackType(int swigValue) {
    this.swigValue = swigValue;
    // Leaves the counter one past this constant's code.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ETablePackType(ETablePackType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
