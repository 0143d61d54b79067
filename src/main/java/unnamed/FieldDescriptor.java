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
   * The first three arguments go to the base binding. The three booleans after the field fill
   * isRequired and then isPrimitive.
   */
  public FieldDescriptor(ReflectiveAdapterFactory paramFactory, String paramString, boolean paramBoolean1, boolean paramBoolean2, Field paramField, boolean paramBoolean3, ValueAdapter paramAdapter, JsonContext paramJsonContext, TypeInfo paramTypeInfo, boolean paramBoolean4) {
    super(paramString, paramBoolean1, paramBoolean2);
    this.field = paramField;
    this.isRequired = paramBoolean3;
    this.adapter = paramAdapter;
    this.jsonContext = paramJsonContext;
    this.typeInfo = paramTypeInfo;
    this.isPrimitive = paramBoolean4;
  }
}
