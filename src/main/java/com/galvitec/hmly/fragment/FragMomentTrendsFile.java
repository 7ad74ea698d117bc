/*
 * Holds one decoded MomentTrendsFile result: a type name, two LOCALDATETIME timestamps, a LONG id,
 * an enum file type and three strings. It converts the result both ways between response data and
 * the object. Mapper reads the eight $responseFields entries in array order and calls the
 * constructor. marshaller() writes them back in the same order, turning the enum into its raw
 * string and passing every other value through unchanged. Every field except __typename may be
 * null, and toString and hashCode are computed on first use and cached in volatile fields.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.CustomType;
import com.galvitec.hmly.type.MomentTrendsFileType;

import java.util.Collections;

public class FragMomentTrendsFile implements GraphqlFragment {
  /**
   * The names selected here must match the response names declared in $responseFields, including
   * the spelling creatAt, or the reader will not find the values.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragMomentTrendsFile on MomentTrendsFile {\n"
      + "  __typename\n"
      + "  creatAt\n"
      + "  fileId\n"
      + "  fileType\n"
      + "  fileUrl\n"
      + "  modifyAt\n"
      + "  fileKey\n"
      + "  fileThumbnailUrl\n"
      + "}";
  
  /**
   * Custom scalars sit at indexes 1, 2 and 5 and are cast by index to
   * ResponseField.CustomTypeField in marshaller() and Mapper. fileType at index 3 is declared as a
   * plain string because the enum travels as its raw text.
   */
  final static ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("fileId", "fileId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("fileType", "fileType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("fileUrl", "fileUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("fileKey", "fileKey", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("fileThumbnailUrl", "fileThumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final Object creatAt;

  final Object fileId;

  /**
   * Typed as the enum even though the response field is a string; the conversion happens only in
   * Mapper and marshaller().
   */
  final MomentTrendsFileType fileType;

  final String fileUrl;

  final Object modifyAt;

  final String fileKey;

  final String fileThumbnailUrl;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragMomentTrendsFile(String __typename, Object creatAt,
      Object fileId, MomentTrendsFileType fileType,
      String fileUrl, Object modifyAt, String fileKey,
      String fileThumbnailUrl) {
    // Only the type name is required, which lets equals and hashCode use it without a null check.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.creatAt = creatAt;
    this.fileId = fileId;
    this.fileType = fileType;
    this.fileUrl = fileUrl;
    this.modifyAt = modifyAt;
    this.fileKey = fileKey;
    this.fileThumbnailUrl = fileThumbnailUrl;
  }

  public String __typename() {
    return this.__typename;
  }

  public Object creatAt() {
    return this.creatAt;
  }

  public Object fileId() {
    return this.fileId;
  }

  public MomentTrendsFileType fileType() {
    return this.fileType;
  }

  public String fileUrl() {
    return this.fileUrl;
  }

  public Object modifyAt() {
    return this.modifyAt;
  }

  public String fileKey() {
    return this.fileKey;
  }

  public String fileThumbnailUrl() {
    return this.fileThumbnailUrl;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], creatAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], fileId);
        // A null fileType is written as null; otherwise rawValue() supplies the string form that
        // Mapper later passes to safeValueOf.
        writer.writeString($responseFields[3], fileType != null ? fileType.rawValue() : null);
        writer.writeString($responseFields[4], fileUrl);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], modifyAt);
        writer.writeString($responseFields[6], fileKey);
        writer.writeString($responseFields[7], fileThumbnailUrl);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragMomentTrendsFile{"
        + "__typename=" + __typename + ", "
        + "creatAt=" + creatAt + ", "
        + "fileId=" + fileId + ", "
        + "fileType=" + fileType + ", "
        + "fileUrl=" + fileUrl + ", "
        + "modifyAt=" + modifyAt + ", "
        + "fileKey=" + fileKey + ", "
        + "fileThumbnailUrl=" + fileThumbnailUrl
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragMomentTrendsFile) {
      FragMomentTrendsFile that = (FragMomentTrendsFile) o;
      // Each nullable field matches only null on the other side, or a value its own equals
      // accepts; fileType uses the enum's equals.
      return this.__typename.equals(that.__typename)
       && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
       && ((this.fileId == null) ? (that.fileId == null) : this.fileId.equals(that.fileId))
       && ((this.fileType == null) ? (that.fileType == null) : this.fileType.equals(that.fileType))
       && ((this.fileUrl == null) ? (that.fileUrl == null) : this.fileUrl.equals(that.fileUrl))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.fileKey == null) ? (that.fileKey == null) : this.fileKey.equals(that.fileKey))
       && ((this.fileThumbnailUrl == null) ? (that.fileThumbnailUrl == null) : this.fileThumbnailUrl.equals(that.fileThumbnailUrl));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // The hash starts at 1. For each of the eight fields, in declaration order, it multiplies by
      // 1000003 and then XORs that field's hash, with a null field contributing 0. The same values
      // placed in different fields therefore generally give different results.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (creatAt == null) ? 0 : creatAt.hashCode();
      h *= 1000003;
      h ^= (fileId == null) ? 0 : fileId.hashCode();
      h *= 1000003;
      h ^= (fileType == null) ? 0 : fileType.hashCode();
      h *= 1000003;
      h ^= (fileUrl == null) ? 0 : fileUrl.hashCode();
      h *= 1000003;
      h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
      h *= 1000003;
      h ^= (fileKey == null) ? 0 : fileKey.hashCode();
      h *= 1000003;
      h ^= (fileThumbnailUrl == null) ? 0 : fileThumbnailUrl.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragMomentTrendsFile> {
    @Override
    public FragMomentTrendsFile map(ResponseReader reader) {
      // If the type name comes back null, the constructor's null check throws instead of building
      // a partial object.
      final String __typename = reader.readString($responseFields[0]);
      final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final Object fileId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final MomentTrendsFileType fileType;
      // The enum is read as text first, so a missing value stays null instead of being passed to
      // safeValueOf.
      final String fileTypeStr = reader.readString($responseFields[3]);
      fileType = fileTypeStr != null ? MomentTrendsFileType.safeValueOf(fileTypeStr) : null;
      final String fileUrl = reader.readString($responseFields[4]);
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final String fileKey = reader.readString($responseFields[6]);
      final String fileThumbnailUrl = reader.readString($responseFields[7]);
      return new FragMomentTrendsFile(__typename, creatAt, fileId, fileType, fileUrl, modifyAt, fileKey, fileThumbnailUrl);
    }
  }
}
