/*
 * Holds the arguments for a paged request and writes them out as a GraphQL input object. The
 * Builder collects the values, build() freezes them into this immutable class, and marshaller()
 * writes them to an InputFieldWriter. page and pageSize are plain ints that are always written,
 * and they are 0 when the builder never set them. The three Input-wrapped fields are written only
 * when defined, so an untouched field is left out, while one set to null through its plain setter
 * is sent as an explicit null.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class TrendsLikePageInput implements InputType {
  private final int page;

  private final int pageSize;

  /**
   * Each element is written as the LONG custom scalar, so the Objects in this list must be values
   * the client's LONG adapter accepts.
   */
  private final Input<List<Object>> mtIds;

  private final Input<Boolean> hasMy;

  private final Input<Object> mtId;

  /**
   * Cache for hashCode(); recomputing would give the same result because every field is final.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  TrendsLikePageInput(int page, int pageSize, Input<List<Object>> mtIds, Input<Boolean> hasMy,
      Input<Object> mtId) {
    this.page = page;
    this.pageSize = pageSize;
    this.mtIds = mtIds;
    this.hasMy = hasMy;
    this.mtId = mtId;
  }

  public int page() {
    return this.page;
  }

  public int pageSize() {
    return this.pageSize;
  }

  public List<Object> mtIds() {
    return this.mtIds.value;
  }

  public Boolean hasMy() {
    return this.hasMy.value;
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
        writer.writeInt("page", page);
        writer.writeInt("pageSize", pageSize);
        // A defined Input holding null still writes the key, with a null list writer, which sends
        // an explicit null rather than omitting the field.
        if (mtIds.defined) {
          writer.writeList("mtIds", mtIds.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Object $item : mtIds.value) {
                listItemWriter.writeCustom(CustomType.LONG, $item);
              }
            }
          } : null);
        }
        if (hasMy.defined) {
          writer.writeBoolean("hasMy", hasMy.value);
        }
        if (mtId.defined) {
          writer.writeCustom("mtId", CustomType.LONG, mtId.value != null ? mtId.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // A race between threads only repeats the same computation. Each field is folded in by
    // multiplying by 1000003 and then XORing the field's hash, and the int overflow wraps. For
    // example, page=1 gives 1*1000003=1000003, then 1000003^1=1000002.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= page;
      h *= 1000003;
      h ^= pageSize;
      h *= 1000003;
      h ^= mtIds.hashCode();
      h *= 1000003;
      h ^= hasMy.hashCode();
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
    if (o instanceof TrendsLikePageInput) {
      TrendsLikePageInput that = (TrendsLikePageInput) o;
      return this.page == that.page
           && this.pageSize == that.pageSize
           && this.mtIds.equals(that.mtIds)
           && this.hasMy.equals(that.hasMy)
           && this.mtId.equals(that.mtId);
    }
    return false;
  }

  public static final class Builder {
    private int page;

    private int pageSize;

    /**
     * Starts absent, so a field the caller never touches is left out of the marshalled object.
     */
    private Input<List<Object>> mtIds = Input.absent();

    private Input<Boolean> hasMy = Input.absent();

    private Input<Object> mtId = Input.absent();

    Builder() {
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    public Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * fromNullable marks the Input as defined even when the list is null, unlike the absent
     * default.
     */
    public Builder mtIds(List<Object> mtIds) {
      this.mtIds = Input.fromNullable(mtIds);
      return this;
    }

    public Builder hasMy(Boolean hasMy) {
      this.hasMy = Input.fromNullable(hasMy);
      return this;
    }

    public Builder mtId(Object mtId) {
      this.mtId = Input.fromNullable(mtId);
      return this;
    }

    /**
     * Accepts a prepared Input, so a caller can pass Input.absent() to unset the field again; a
     * null Input itself is rejected by checkNotNull.
     */
    public Builder mtIdsInput(Input<List<Object>> mtIds) {
      this.mtIds = Utils.checkNotNull(mtIds, "mtIds == null");
      return this;
    }

    public Builder hasMyInput(Input<Boolean> hasMy) {
      this.hasMy = Utils.checkNotNull(hasMy, "hasMy == null");
      return this;
    }

    public Builder mtIdInput(Input<Object> mtId) {
      this.mtId = Utils.checkNotNull(mtId, "mtId == null");
      return this;
    }

    public TrendsLikePageInput build() {
      return new TrendsLikePageInput(page, pageSize, mtIds, hasMy, mtId);
    }
  }
}
