/*
 * Builds a feedback submission from a required content string and an optional list of file inputs.
 * The Builder rejects a missing content at build(), so marshaller(), equals and hashCode can use
 * content directly. fileInputs starts absent and is written only when defined. Each list element
 * is marshalled as a nested object through its own marshaller(), and null elements become null
 * entries.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class UserFbInput implements InputType {
  private final Input<List<SysFileInputInput>> fileInputs;

  /**
   * Guaranteed non-null in a built instance by the check in build().
   */
  private final String content;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UserFbInput(Input<List<SysFileInputInput>> fileInputs, String content) {
    this.fileInputs = fileInputs;
    this.content = content;
  }

  public List<SysFileInputInput> fileInputs() {
    return this.fileInputs.value;
  }

  public String content() {
    return this.content;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (fileInputs.defined) {
          writer.writeList("fileInputs", fileInputs.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // A null element is written as a null list entry rather than skipped, so list length
              // and positions are kept.
              for (SysFileInputInput $item : fileInputs.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        // Written unconditionally, because content is required.
        writer.writeString("content", content);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= fileInputs.hashCode();
      h *= 1000003;
      // Relies on build() having rejected a null content; otherwise this call would throw.
      h ^= content.hashCode();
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
    if (o instanceof UserFbInput) {
      UserFbInput that = (UserFbInput) o;
      return this.fileInputs.equals(that.fileInputs)
           && this.content.equals(that.content);
    }
    return false;
  }

  public static final class Builder {
    private Input<List<SysFileInputInput>> fileInputs = Input.absent();

    private String content;

    Builder() {
    }

    public Builder fileInputs(List<SysFileInputInput> fileInputs) {
      this.fileInputs = Input.fromNullable(fileInputs);
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder fileInputsInput(Input<List<SysFileInputInput>> fileInputs) {
      this.fileInputs = Utils.checkNotNull(fileInputs, "fileInputs == null");
      return this;
    }

    public UserFbInput build() {
      // Fails with "content == null" at build time instead of at marshalling or hashing.
      Utils.checkNotNull(content, "content == null");
      return new UserFbInput(fileInputs, content);
    }
  }
}
