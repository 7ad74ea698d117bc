/*
 * Holds the arguments for posting a reply to a comment and turns them into GraphQL input fields
 * for an Apollo request. Callers get a Builder from builder(), set any of the five fields either
 * as plain values or as ready-made Input wrappers, and call build(); the resulting object never
 * changes afterwards. When the request is written, marshaller() emits only the fields whose Input
 * is defined. A field never set on the builder is left out of the request, while one set to null
 * is passed on with a null value. The four id fields go out as the LONG custom scalar and content
 * as a plain string.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 发布回复的输入
 */
public final class CommentReplyInput implements InputType {
  /**
   * Each field is an Input wrapper rather than a bare value so the object can tell "never set"
   * apart from "set to null"; the ids are typed Object because CustomType.LONG maps to
   * java.lang.Object.
   */
  private final Input<Object> replyUserId;

  private final Input<String> content;

  private final Input<Object> mtId;

  private final Input<Object> parentId;

  private final Input<Object> commentId;

  /**
   * Cache for hashCode(), which is sound because no field is reassigned after construction;
   * volatile makes a value stored by one thread visible to the others.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so instances come from Builder.build(), whose fields start as Input.absent()
   * and whose *Input setters reject null, so no stored wrapper is null.
   */
  CommentReplyInput(Input<Object> replyUserId, Input<String> content, Input<Object> mtId,
      Input<Object> parentId, Input<Object> commentId) {
    this.replyUserId = replyUserId;
    this.content = content;
    this.mtId = mtId;
    this.parentId = parentId;
    this.commentId = commentId;
  }

  /**
   * Returns the wrapped value, which is null both when the field was never set and when it was set
   * to null; this accessor cannot tell the two apart.
   */
  public Object replyUserId() {
    return this.replyUserId.value;
  }

  public String content() {
    return this.content.value;
  }

  public Object mtId() {
    return this.mtId.value;
  }

  /**
   * 原评论ID
   */
  public Object parentId() {
    return this.parentId.value;
  }

  /**
   * 评论ID
   */
  public Object commentId() {
    return this.commentId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // An undefined field produces no entry at all, whereas a defined one is written even when
        // its value is null.
        if (CommentReplyInput.this.replyUserId.defined) {
          writer.writeCustom("replyUserId", CustomType.LONG, CommentReplyInput.this.replyUserId.value != null ? CommentReplyInput.this.replyUserId.value : null);
        }
        if (CommentReplyInput.this.content.defined) {
          writer.writeString("content", CommentReplyInput.this.content.value);
        }
        if (CommentReplyInput.this.mtId.defined) {
          writer.writeCustom("mtId", CustomType.LONG, CommentReplyInput.this.mtId.value != null ? CommentReplyInput.this.mtId.value : null);
        }
        if (CommentReplyInput.this.parentId.defined) {
          writer.writeCustom("parentId", CustomType.LONG, CommentReplyInput.this.parentId.value != null ? CommentReplyInput.this.parentId.value : null);
        }
        if (CommentReplyInput.this.commentId.defined) {
          writer.writeCustom("commentId", CustomType.LONG, CommentReplyInput.this.commentId.value != null ? CommentReplyInput.this.commentId.value : null);
        }
      }
    };
  }

  /**
   * Mixes the five Input hashes in field order: start at 1, then for each field multiply by
   * 1000003 (int overflow wraps) and XOR in that hash, so swapping two values usually changes the
   * result. The first call stores the result; two threads racing here can only compute the same
   * number twice.
   */
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= replyUserId.hashCode();
      h *= 1000003;
      h ^= content.hashCode();
      h *= 1000003;
      h ^= mtId.hashCode();
      h *= 1000003;
      h ^= parentId.hashCode();
      h *= 1000003;
      h ^= commentId.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Compares the same five wrappers that hashCode() mixes, so equal objects always share a hash.
   */
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CommentReplyInput) {
      CommentReplyInput that = (CommentReplyInput) o;
      return this.replyUserId.equals(that.replyUserId)
       && this.content.equals(that.content)
       && this.mtId.equals(that.mtId)
       && this.parentId.equals(that.parentId)
       && this.commentId.equals(that.commentId);
    }
    return false;
  }

  /**
   * Every field starts as Input.absent(), so building without calling any setter gives an object
   * that marshals no fields.
   */
  public static final class Builder {
    private Input<Object> replyUserId = Input.absent();

    private Input<String> content = Input.absent();

    private Input<Object> mtId = Input.absent();

    private Input<Object> parentId = Input.absent();

    private Input<Object> commentId = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the field defined even for a null argument, which makes the marshaller
     * write the field with a null value; to leave a field out of the request, do not call its
     * setter.
     */
    public Builder replyUserId(Object replyUserId) {
      this.replyUserId = Input.fromNullable(replyUserId);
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
     * 原评论ID
     */
    public Builder parentId(Object parentId) {
      this.parentId = Input.fromNullable(parentId);
      return this;
    }

    /**
     * 评论ID
     */
    public Builder commentId(Object commentId) {
      this.commentId = Input.fromNullable(commentId);
      return this;
    }

    /**
     * The *Input setters take a prepared wrapper, for example Input.absent() to undo an earlier
     * setter call; a null wrapper is rejected at once, which keeps marshal, hashCode and equals
     * free to dereference the fields.
     */
    public Builder replyUserIdInput(Input<Object> replyUserId) {
      this.replyUserId = Utils.<Input<Object>>checkNotNull(replyUserId, "replyUserId == null");
      return this;
    }

    public Builder contentInput(Input<String> content) {
      this.content = Utils.<Input<String>>checkNotNull(content, "content == null");
      return this;
    }

    public Builder mtIdInput(Input<Object> mtId) {
      this.mtId = Utils.<Input<Object>>checkNotNull(mtId, "mtId == null");
      return this;
    }

    public Builder parentIdInput(Input<Object> parentId) {
      this.parentId = Utils.<Input<Object>>checkNotNull(parentId, "parentId == null");
      return this;
    }

    public Builder commentIdInput(Input<Object> commentId) {
      this.commentId = Utils.<Input<Object>>checkNotNull(commentId, "commentId == null");
      return this;
    }

    /**
     * No field is required, so build() performs no checks; later setter calls replace the
     * builder's references and do not touch objects already built.
     */
    public CommentReplyInput build() {
      return new CommentReplyInput(replyUserId, content, mtId, parentId, commentId);
    }
  }
}
