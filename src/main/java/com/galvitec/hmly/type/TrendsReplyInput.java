/*
 * Carries three optional reply arguments and writes them as a GraphQL input object through
 * marshaller(). Every field starts absent in the Builder and is written only when defined, so an
 * instance built with nothing set marshals to an empty object. commentId and mtId are written as
 * the LONG custom scalar and content as a string. equals and hashCode cover all three Inputs, so
 * two instances built with the same settings compare equal and hash alike.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class TrendsReplyInput implements InputType {
  private final Input<Object> commentId;

  private final Input<String> content;

  private final Input<Object> mtId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  TrendsReplyInput(Input<Object> commentId, Input<String> content, Input<Object> mtId) {
    this.commentId = commentId;
    this.content = content;
    this.mtId = mtId;
  }

  public Object commentId() {
    return this.commentId.value;
  }

  public String content() {
    return this.content.value;
  }

  public Object mtId() {
    return this.mtId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The defined flag, not the value, decides whether the key is written; a defined null goes
        // out as an explicit null.
        if (commentId.defined) {
          writer.writeCustom("commentId", CustomType.LONG, commentId.value != null ? commentId.value : null);
        }
        if (content.defined) {
          writer.writeString("content", content.value);
        }
        if (mtId.defined) {
          writer.writeCustom("mtId", CustomType.LONG, mtId.value != null ? mtId.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Memoized the same way as the other input types: multiply by 1000003, then XOR in each
    // Input's hash, in field order.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= commentId.hashCode();
      h *= 1000003;
      h ^= content.hashCode();
      h *= 1000003;
      h ^= mtId.hashCode();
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
    if (o instanceof TrendsReplyInput) {
      TrendsReplyInput that = (TrendsReplyInput) o;
      return this.commentId.equals(that.commentId)
           && this.content.equals(that.content)
           && this.mtId.equals(that.mtId);
    }
    return false;
  }

  public static final class Builder {
    private Input<Object> commentId = Input.absent();

    private Input<String> content = Input.absent();

    private Input<Object> mtId = Input.absent();

    Builder() {
    }

    /**
     * Wraps the value with fromNullable, so passing null here sends an explicit null rather than
     * leaving the field absent.
     */
    public Builder commentId(Object commentId) {
      this.commentId = Input.fromNullable(commentId);
      return this;
    }

    public Builder content(String content) {
      this.content = Input.fromNullable(content);
      return this;
    }

    public Builder mtId(Object mtId) {
      this.mtId = Input.fromNullable(mtId);
      return this;
    }

    /**
     * A null Input is rejected here; to omit the field, pass Input.absent() instead.
     */
    public Builder commentIdInput(Input<Object> commentId) {
      this.commentId = Utils.checkNotNull(commentId, "commentId == null");
      return this;
    }

    public Builder contentInput(Input<String> content) {
      this.content = Utils.checkNotNull(content, "content == null");
      return this;
    }

    public Builder mtIdInput(Input<Object> mtId) {
      this.mtId = Utils.checkNotNull(mtId, "mtId == null");
      return this;
    }

    public TrendsReplyInput build() {
      return new TrendsReplyInput(commentId, content, mtId);
    }
  }
}
