/*
 * Carries the fields for publishing or editing a moment and marshals them into GraphQL input
 * fields. A Builder collects the values, and build() passes them to the package-private
 * constructor without any checks, because all five fields are optional Input wrappers that start
 * out absent. The marshaller writes only the defined fields, sending null for any field set to
 * null explicitly. equals and hashCode use all five fields, and the hash is cached after the first
 * call.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 朋友圈 发布、编辑入参对象
 */
public final class MtSaveInput implements InputType {
  /**
   * Set once the hash has been computed. Because the fields are final, a race between threads can
   * only recompute the same number.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  private final @NotNull Input<Object> mtId;

  private final @NotNull Input<List<String>> fileContents;

  private final @NotNull Input<String> content;

  private final @NotNull Input<MomentTrendsFileType> fileType;

  private final @NotNull Input<Object> scId;

  /**
   * Package-private, so code outside this package builds instances through Builder.build().
   */
  MtSaveInput(@NotNull Input<Object> mtId, @NotNull Input<List<String>> fileContents,
      @NotNull Input<String> content, @NotNull Input<MomentTrendsFileType> fileType,
      @NotNull Input<Object> scId) {
    this.mtId = mtId;
    this.fileContents = fileContents;
    this.content = content;
    this.fileType = fileType;
    this.scId = scId;
  }

  /**
   * 发布ID
   */
  public @Nullable Object mtId() {
    return this.mtId.value;
  }

  /**
   * 发布的图片/视频
   */
  public @Nullable List<String> fileContents() {
    // Returns null both for a field that was never set and for one set to null. Only the Input
    // wrapper keeps that difference, and the marshaller acts on it.
    return this.fileContents.value;
  }

  /**
   * 发布内容
   */
  public @Nullable String content() {
    return this.content.value;
  }

  /**
   * 附件类型
   */
  public @Nullable MomentTrendsFileType fileType() {
    return this.fileType.value;
  }

  /**
   * 转播的分享ID
   */
  public @Nullable Object scId() {
    return this.scId.value;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each field is written only when its Input is defined. Both ids use the LONG custom
        // scalar.
        if (mtId.defined) {
          writer.writeCustom("mtId", CustomType.LONG, mtId.value != null ? mtId.value : null);
        }
        if (fileContents.defined) {
          // A null list is written as null. Otherwise each string is written as a plain String
          // item in list order, so an empty list gives an empty list.
          writer.writeList("fileContents", fileContents.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final String $item : fileContents.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (content.defined) {
          // content needs no conversion, so its value, possibly null, goes straight to
          // writeString.
          writer.writeString("content", content.value);
        }
        if (fileType.defined) {
          // The attachment type is sent as its rawValue string, or as null if it was set to null.
          writer.writeString("fileType", fileType.value != null ? fileType.value.rawValue() : null);
        }
        if (scId.defined) {
          writer.writeCustom("scId", CustomType.LONG, scId.value != null ? scId.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field it multiplies by 1000003 and then XORs in that
    // field's hash, with int overflow wrapping. After the first field, for example, h is 1000003 ^
    // mtId.hashCode().
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= mtId.hashCode();
      h *= 1000003;
      h ^= fileContents.hashCode();
      h *= 1000003;
      h ^= content.hashCode();
      h *= 1000003;
      h ^= fileType.hashCode();
      h *= 1000003;
      h ^= scId.hashCode();
      // The hash is written before the volatile flag, so any thread that reads the flag as true
      // also reads the finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MtSaveInput) {
      MtSaveInput that = (MtSaveInput) o;
      // Compares the same five fields that hashCode uses, which keeps the two methods consistent.
      return this.mtId.equals(that.mtId)
       && this.fileContents.equals(that.fileContents)
       && this.content.equals(that.content)
       && this.fileType.equals(that.fileType)
       && this.scId.equals(that.scId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Every field starts absent, so a field that is never set is omitted from the marshalled input
     * rather than sent as null.
     */
    private @NotNull Input<Object> mtId = Input.absent();

    private @NotNull Input<List<String>> fileContents = Input.absent();

    private @NotNull Input<String> content = Input.absent();

    private @NotNull Input<MomentTrendsFileType> fileType = Input.absent();

    private @NotNull Input<Object> scId = Input.absent();

    Builder() {
    }

    /**
     * 发布ID
     */
    public @NotNull Builder mtId(@Nullable Object mtId) {
      // fromNullable makes the field defined even for a null argument, so the request then carries
      // an explicit null.
      this.mtId = Input.fromNullable(mtId);
      return this;
    }

    /**
     * 发布的图片/视频
     */
    public @NotNull Builder fileContents(@Nullable List<String> fileContents) {
      this.fileContents = Input.fromNullable(fileContents);
      return this;
    }

    /**
     * 发布内容
     */
    public @NotNull Builder content(@Nullable String content) {
      this.content = Input.fromNullable(content);
      return this;
    }

    /**
     * 附件类型
     */
    public @NotNull Builder fileType(@Nullable MomentTrendsFileType fileType) {
      this.fileType = Input.fromNullable(fileType);
      return this;
    }

    /**
     * 转播的分享ID
     */
    public @NotNull Builder scId(@Nullable Object scId) {
      this.scId = Input.fromNullable(scId);
      return this;
    }

    /**
     * 发布ID
     */
    public @NotNull Builder mtIdInput(@NotNull Input<Object> mtId) {
      // Takes a ready-made Input, for example to set a field back to Input.absent(). A null Input
      // fails straight away with the message "mtId == null".
      this.mtId = Utils.checkNotNull(mtId, "mtId == null");
      return this;
    }

    /**
     * 发布的图片/视频
     */
    public @NotNull Builder fileContentsInput(@NotNull Input<List<String>> fileContents) {
      this.fileContents = Utils.checkNotNull(fileContents, "fileContents == null");
      return this;
    }

    /**
     * 发布内容
     */
    public @NotNull Builder contentInput(@NotNull Input<String> content) {
      this.content = Utils.checkNotNull(content, "content == null");
      return this;
    }

    /**
     * 附件类型
     */
    public @NotNull Builder fileTypeInput(@NotNull Input<MomentTrendsFileType> fileType) {
      this.fileType = Utils.checkNotNull(fileType, "fileType == null");
      return this;
    }

    /**
     * 转播的分享ID
     */
    public @NotNull Builder scIdInput(@NotNull Input<Object> scId) {
      this.scId = Utils.checkNotNull(scId, "scId == null");
      return this;
    }

    /**
     * There are no required fields to check; any setter the caller skipped leaves its field
     * absent.
     */
    public @NotNull MtSaveInput build() {
      return new MtSaveInput(mtId, fileContents, content, fileType, scId);
    }
  }
}
