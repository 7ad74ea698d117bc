/*
 * Holds the filters and paging values for a paged moments query and turns them into GraphQL input
 * fields through Apollo's InputFieldWriter. A caller fills a Builder, and build() hands its fields
 * to the package-private constructor, so the resulting object never changes. Each optional field
 * is wrapped in an Input, which lets the marshaller tell a field never set (left out) from one set
 * to null (sent as null). page and pageSize are plain ints and are always written. equals and
 * hashCode cover all eight fields, and the hash is computed once and then cached.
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
 * 朋友圈分页入参对象
 */
public final class MtPageInput implements InputType {
  /**
   * Becomes true after the first hashCode call. Every field is final, so if two threads race here
   * they only compute the same value twice.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * Input.absent() means the field is left out of the request. Input.fromNullable gives a defined
   * Input whose value may still be null.
   */
  private final @NotNull Input<Object> mtId;

  private final @NotNull Input<Object> fromTime;

  private final @NotNull Input<List<Object>> circleIds;

  /**
   * This is a primitive, so it has no absent state: a Builder that never calls page(...) yields 0,
   * and 0 is still sent.
   */
  private final int page;

  private final @NotNull Input<Object> toTime;

  private final @NotNull Input<MomentTrendsType> trendsType;

  private final int pageSize;

  private final @NotNull Input<Object> userId;

  /**
   * The constructor is package-private, so code outside this package gets instances only from
   * Builder.build(), which passes its Input wrappers through unchanged.
   */
  MtPageInput(@NotNull Input<Object> mtId, @NotNull Input<Object> fromTime,
      @NotNull Input<List<Object>> circleIds, int page, @NotNull Input<Object> toTime,
      @NotNull Input<MomentTrendsType> trendsType, int pageSize, @NotNull Input<Object> userId) {
    this.mtId = mtId;
    this.fromTime = fromTime;
    this.circleIds = circleIds;
    this.page = page;
    this.toTime = toTime;
    this.trendsType = trendsType;
    this.pageSize = pageSize;
    this.userId = userId;
  }

  /**
   * 朋友圈id
   */
  public @Nullable Object mtId() {
    // Returns null both when the field was never set and when it was set to null; only the Input's
    // defined flag tells these two cases apart.
    return this.mtId.value;
  }

  /**
   * 创建时间start
   */
  public @Nullable Object fromTime() {
    return this.fromTime.value;
  }

  /**
   * 圈子id 列表
   */
  public @Nullable List<Object> circleIds() {
    return this.circleIds.value;
  }

  public int page() {
    return this.page;
  }

  /**
   * 创建时间end
   */
  public @Nullable Object toTime() {
    return this.toTime.value;
  }

  /**
   * 朋友圈 发布记录类型
   */
  public @Nullable MomentTrendsType trendsType() {
    return this.trendsType.value;
  }

  /**
   * 每页大小
   */
  public int pageSize() {
    return this.pageSize;
  }

  /**
   * 指定某个人员ID
   */
  public @Nullable Object userId() {
    return this.userId.value;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  /**
   * Writes the fields in declaration order. A field whose Input is not defined is skipped
   * entirely, so the request carries no key for it.
   */
  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        if (mtId.defined) {
          // The id is sent as the LONG custom scalar, and the raw Object is handed to the writer
          // as it is.
          writer.writeCustom("mtId", CustomType.LONG, mtId.value != null ? mtId.value : null);
        }
        if (fromTime.defined) {
          // Both the start and end times use the LOCALDATETIME custom scalar.
          writer.writeCustom("fromTime", CustomType.LOCALDATETIME, fromTime.value != null ? fromTime.value : null);
        }
        if (circleIds.defined) {
          // A null list is written as null. Otherwise the ListWriter callback writes each element
          // as a LONG custom scalar, in list order, and an empty list gives an empty list.
          writer.writeList("circleIds", circleIds.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Object $item : circleIds.value) {
                listItemWriter.writeCustom(CustomType.LONG, $item);
              }
            }
          } : null);
        }
        // page and pageSize are written on every call, even when they are still 0.
        writer.writeInt("page", page);
        if (toTime.defined) {
          writer.writeCustom("toTime", CustomType.LOCALDATETIME, toTime.value != null ? toTime.value : null);
        }
        if (trendsType.defined) {
          // The enum goes out as its rawValue string, or as null when the field was set to null
          // explicitly.
          writer.writeString("trendsType", trendsType.value != null ? trendsType.value.rawValue() : null);
        }
        writer.writeInt("pageSize", pageSize);
        if (userId.defined) {
          writer.writeCustom("userId", CustomType.LONG, userId.value != null ? userId.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Fields are folded in a fixed order: h starts at 1, and for each field h = h * 1000003, then
    // h ^= the field's hash, with int overflow wrapping. After the first step, for example, h is
    // 1000003 ^ mtId.hashCode().
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= mtId.hashCode();
      h *= 1000003;
      h ^= fromTime.hashCode();
      h *= 1000003;
      h ^= circleIds.hashCode();
      h *= 1000003;
      // Int fields are XORed in directly, so a page of 3 flips only the low two bits of h.
      h ^= page;
      h *= 1000003;
      h ^= toTime.hashCode();
      h *= 1000003;
      h ^= trendsType.hashCode();
      h *= 1000003;
      h ^= pageSize;
      h *= 1000003;
      h ^= userId.hashCode();
      // The hash is stored before the volatile flag is set, so a thread that sees the flag as true
      // also sees the stored hash.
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
    if (o instanceof MtPageInput) {
      MtPageInput that = (MtPageInput) o;
      // All eight fields must match. The same fields feed hashCode, which keeps equal objects
      // hashing equally.
      return this.mtId.equals(that.mtId)
       && this.fromTime.equals(that.fromTime)
       && this.circleIds.equals(that.circleIds)
       && this.page == that.page
       && this.toTime.equals(that.toTime)
       && this.trendsType.equals(that.trendsType)
       && this.pageSize == that.pageSize
       && this.userId.equals(that.userId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Every optional field starts absent, so any field the caller never touches stays out of the
     * marshalled input.
     */
    private @NotNull Input<Object> mtId = Input.absent();

    private @NotNull Input<Object> fromTime = Input.absent();

    private @NotNull Input<List<Object>> circleIds = Input.absent();

    private int page;

    private @NotNull Input<Object> toTime = Input.absent();

    private @NotNull Input<MomentTrendsType> trendsType = Input.absent();

    private int pageSize;

    private @NotNull Input<Object> userId = Input.absent();

    Builder() {
    }

    /**
     * 朋友圈id
     */
    public @NotNull Builder mtId(@Nullable Object mtId) {
      // fromNullable marks the field as defined even for null, so passing null sends an explicit
      // null rather than leaving the field out.
      this.mtId = Input.fromNullable(mtId);
      return this;
    }

    /**
     * 创建时间start
     */
    public @NotNull Builder fromTime(@Nullable Object fromTime) {
      this.fromTime = Input.fromNullable(fromTime);
      return this;
    }

    /**
     * 圈子id 列表
     */
    public @NotNull Builder circleIds(@Nullable List<Object> circleIds) {
      this.circleIds = Input.fromNullable(circleIds);
      return this;
    }

    public @NotNull Builder page(int page) {
      this.page = page;
      return this;
    }

    /**
     * 创建时间end
     */
    public @NotNull Builder toTime(@Nullable Object toTime) {
      this.toTime = Input.fromNullable(toTime);
      return this;
    }

    /**
     * 朋友圈 发布记录类型
     */
    public @NotNull Builder trendsType(@Nullable MomentTrendsType trendsType) {
      this.trendsType = Input.fromNullable(trendsType);
      return this;
    }

    /**
     * 每页大小
     */
    public @NotNull Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * 指定某个人员ID
     */
    public @NotNull Builder userId(@Nullable Object userId) {
      this.userId = Input.fromNullable(userId);
      return this;
    }

    /**
     * 朋友圈id
     */
    public @NotNull Builder mtIdInput(@NotNull Input<Object> mtId) {
      // The *Input setters take a ready-made Input, which lets a caller set a field back to
      // Input.absent(). A null Input fails at once in checkNotNull with the given message.
      this.mtId = Utils.checkNotNull(mtId, "mtId == null");
      return this;
    }

    /**
     * 创建时间start
     */
    public @NotNull Builder fromTimeInput(@NotNull Input<Object> fromTime) {
      this.fromTime = Utils.checkNotNull(fromTime, "fromTime == null");
      return this;
    }

    /**
     * 圈子id 列表
     */
    public @NotNull Builder circleIdsInput(@NotNull Input<List<Object>> circleIds) {
      this.circleIds = Utils.checkNotNull(circleIds, "circleIds == null");
      return this;
    }

    /**
     * 创建时间end
     */
    public @NotNull Builder toTimeInput(@NotNull Input<Object> toTime) {
      this.toTime = Utils.checkNotNull(toTime, "toTime == null");
      return this;
    }

    /**
     * 朋友圈 发布记录类型
     */
    public @NotNull Builder trendsTypeInput(@NotNull Input<MomentTrendsType> trendsType) {
      this.trendsType = Utils.checkNotNull(trendsType, "trendsType == null");
      return this;
    }

    /**
     * 指定某个人员ID
     */
    public @NotNull Builder userIdInput(@NotNull Input<Object> userId) {
      this.userId = Utils.checkNotNull(userId, "userId == null");
      return this;
    }

    /**
     * Nothing is checked here, because every field is either an Input that defaults to absent or a
     * primitive that defaults to 0.
     */
    public @NotNull MtPageInput build() {
      return new MtPageInput(mtId, fromTime, circleIds, page, toTime, trendsType, pageSize, userId);
    }
  }
}
