/*
 * Immutable paging input for comments. It holds a required refId and commentType, int page and
 * pageSize, and two optional time bounds, toTime and fromTime, held as Apollo Inputs. The
 * marshaller writes each bound only when defined, as a LOCALDATETIME custom scalar. It then writes
 * refId as a LONG custom scalar, page, pageSize and commentType's raw string. Builder.build
 * insists on refId and commentType, which hashCode, equals and the marshaller use without null
 * checks. The hash is computed once and cached.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 评论分页参数
 */
public final class CommentPageInput implements InputType {
  /**
   * Never null: it defaults to absent in Builder, and toTimeInput rejects null.
   */
  private final Input<Object> toTime;

  private final Input<Object> fromTime;

  private final Object refId;

  private final int page;

  private final int pageSize;

  private final CommentType commentType;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  CommentPageInput(Input<Object> toTime, Input<Object> fromTime, Object refId, int page,
      int pageSize, CommentType commentType) {
    this.toTime = toTime;
    this.fromTime = fromTime;
    this.refId = refId;
    this.page = page;
    this.pageSize = pageSize;
    this.commentType = commentType;
  }

  /**
   * 搜索截止时间
   */
  public Object toTime() {
    // Unwraps the Input, so an unset bound and a bound set to null both read as null.
    return this.toTime.value;
  }

  /**
   * 搜索开始时间
   */
  public Object fromTime() {
    return this.fromTime.value;
  }

  /**
   * 关联ID
   */
  public Object refId() {
    return this.refId;
  }

  /**
   * 页数
   */
  public int page() {
    return this.page;
  }

  /**
   * 每页显示的条数
   */
  public int pageSize() {
    return this.pageSize;
  }

  /**
   * 评论类型
   */
  public CommentType commentType() {
    return this.commentType;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each bound is checked on its own, so setting only fromTime sends fromTime and no toTime
        // key.
        if (toTime.defined) {
          writer.writeCustom("toTime", CustomType.LOCALDATETIME, toTime.value != null ? toTime.value : null);
        }
        if (fromTime.defined) {
          writer.writeCustom("fromTime", CustomType.LOCALDATETIME, fromTime.value != null ? fromTime.value : null);
        }
        // refId is always written, unconverted, under the LONG custom type.
        writer.writeCustom("refId", CustomType.LONG, refId);
        writer.writeInt("page", page);
        writer.writeInt("pageSize", pageSize);
        // commentType was checked non-null in build, so rawValue() here always has an object to
        // call.
        writer.writeString("commentType", commentType.rawValue());
      }
    };
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order, toTime first, by multiplying by 1000003 and then
    // XORing each one. For example, page=10 XORs 10 into the running value at its turn.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= toTime.hashCode();
      h *= 1000003;
      h ^= fromTime.hashCode();
      h *= 1000003;
      h ^= refId.hashCode();
      h *= 1000003;
      h ^= page;
      h *= 1000003;
      h ^= pageSize;
      h *= 1000003;
      h ^= commentType.hashCode();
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
    if (o instanceof CommentPageInput) {
      CommentPageInput that = (CommentPageInput) o;
      // commentType is compared with equals, which for enum constants is identity.
      return this.toTime.equals(that.toTime)
       && this.fromTime.equals(that.fromTime)
       && this.refId.equals(that.refId)
       && this.page == that.page
       && this.pageSize == that.pageSize
       && this.commentType.equals(that.commentType);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Absent by default, so an unset bound is left out of the request entirely.
     */
    private Input<Object> toTime = Input.absent();

    private Input<Object> fromTime = Input.absent();

    private Object refId;

    private int page;

    private int pageSize;

    private CommentType commentType;

    Builder() {
    }

    /**
     * 搜索截止时间
     */
    public Builder toTime(Object toTime) {
      // Even null marks the bound as defined, so the key is then sent with a null value.
      this.toTime = Input.fromNullable(toTime);
      return this;
    }

    /**
     * 搜索开始时间
     */
    public Builder fromTime(Object fromTime) {
      this.fromTime = Input.fromNullable(fromTime);
      return this;
    }

    /**
     * 关联ID
     */
    public Builder refId(Object refId) {
      this.refId = refId;
      return this;
    }

    /**
     * 页数
     */
    public Builder page(int page) {
      this.page = page;
      return this;
    }

    /**
     * 每页显示的条数
     */
    public Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * 评论类型
     */
    public Builder commentType(CommentType commentType) {
      this.commentType = commentType;
      return this;
    }

    /**
     * 搜索截止时间
     */
    public Builder toTimeInput(Input<Object> toTime) {
      // Lets a caller pass Input.absent() to undo an earlier toTime call.
      this.toTime = Utils.checkNotNull(toTime, "toTime == null");
      return this;
    }

    /**
     * 搜索开始时间
     */
    public Builder fromTimeInput(Input<Object> fromTime) {
      this.fromTime = Utils.checkNotNull(fromTime, "fromTime == null");
      return this;
    }

    public CommentPageInput build() {
      // Required fields are checked here rather than in the setters, so the builder can be filled
      // in any order.
      Utils.checkNotNull(refId, "refId == null");
      Utils.checkNotNull(commentType, "commentType == null");
      // page and pageSize pass through without checks and are 0 if never set.
      return new CommentPageInput(toTime, fromTime, refId, page, pageSize, commentType);
    }
  }
}
