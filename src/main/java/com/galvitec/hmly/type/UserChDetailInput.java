/*
 * Collects optional profile edits and marshals only those the caller set. Every field is an Input
 * that starts absent, so build() never fails and an empty builder produces an empty input object.
 * addressId is written as a LONG scalar, birthday as a LOCALDATE scalar, name as a string, and
 * avatar as a nested object written through that object's own marshaller(). Setting a field to
 * null through its plain setter writes an explicit null for that key.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UserChDetailInput implements InputType {
  private final Input<Object> addressId;

  /**
   * Nested input type; its fields are written inside this object by delegating to
   * avatar.value.marshaller().
   */
  private final Input<SysFileInputInput> avatar;

  private final Input<Object> birthday;

  private final Input<String> name;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UserChDetailInput(Input<Object> addressId, Input<SysFileInputInput> avatar,
      Input<Object> birthday, Input<String> name) {
    this.addressId = addressId;
    this.avatar = avatar;
    this.birthday = birthday;
    this.name = name;
  }

  public Object addressId() {
    return this.addressId.value;
  }

  public SysFileInputInput avatar() {
    return this.avatar.value;
  }

  public Object birthday() {
    return this.birthday.value;
  }

  public String name() {
    return this.name.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (addressId.defined) {
          writer.writeCustom("addressId", CustomType.LONG, addressId.value != null ? addressId.value : null);
        }
        if (avatar.defined) {
          // A defined null avatar writes a null object, and a non-null one recurses into the
          // nested marshaller.
          writer.writeObject("avatar", avatar.value != null ? avatar.value.marshaller() : null);
        }
        if (birthday.defined) {
          // The value is passed to the LOCALDATE custom scalar, so it must be something that
          // scalar's adapter can encode.
          writer.writeCustom("birthday", CustomType.LOCALDATE, birthday.value != null ? birthday.value : null);
        }
        if (name.defined) {
          writer.writeString("name", name.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Inputs are hashed in declaration order. Reordering these lines changes hash values but not
      // equality.
      h ^= addressId.hashCode();
      h *= 1000003;
      h ^= avatar.hashCode();
      h *= 1000003;
      h ^= birthday.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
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
    if (o instanceof UserChDetailInput) {
      UserChDetailInput that = (UserChDetailInput) o;
      return this.addressId.equals(that.addressId)
           && this.avatar.equals(that.avatar)
           && this.birthday.equals(that.birthday)
           && this.name.equals(that.name);
    }
    return false;
  }

  public static final class Builder {
    private Input<Object> addressId = Input.absent();

    private Input<SysFileInputInput> avatar = Input.absent();

    private Input<Object> birthday = Input.absent();

    private Input<String> name = Input.absent();

    Builder() {
    }

    public Builder addressId(Object addressId) {
      this.addressId = Input.fromNullable(addressId);
      return this;
    }

    /**
     * Stores the nested input as given, defined even when null.
     */
    public Builder avatar(SysFileInputInput avatar) {
      this.avatar = Input.fromNullable(avatar);
      return this;
    }

    public Builder birthday(Object birthday) {
      this.birthday = Input.fromNullable(birthday);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder addressIdInput(Input<Object> addressId) {
      this.addressId = Utils.checkNotNull(addressId, "addressId == null");
      return this;
    }

    /**
     * Passing Input.absent() here removes a previously set avatar from the output.
     */
    public Builder avatarInput(Input<SysFileInputInput> avatar) {
      this.avatar = Utils.checkNotNull(avatar, "avatar == null");
      return this;
    }

    public Builder birthdayInput(Input<Object> birthday) {
      this.birthday = Utils.checkNotNull(birthday, "birthday == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    /**
     * No required fields, so there is nothing to check before construction.
     */
    public UserChDetailInput build() {
      return new UserChDetailInput(addressId, avatar, birthday, name);
    }
  }
}
