package unnamed;

import java.lang.reflect.Field;

public class FieldDescriptor extends ReflectiveAdapterFactory.FieldBinding {
  public final Field field;
  public final boolean isRequired;
  public final ValueAdapter adapter;
  public final JsonContext jsonContext;
  public final TypeInfo typeInfo;
  public final boolean isPrimitive;

  /**
   * The name and the two flags after it go to the base binding. The factory is not kept.
   */
  public FieldDescriptor(ReflectiveAdapterFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean isRequired, ValueAdapter adapter, JsonContext jsonContext, TypeInfo typeInfo, boolean isPrimitive) {
    super(name, serialized, deserialized);
    this.field = field;
    this.isRequired = isRequired;
    this.adapter = adapter;
    this.jsonContext = jsonContext;
    this.typeInfo = typeInfo;
    this.isPrimitive = isPrimitive;
  }
}
