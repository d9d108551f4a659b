/*
 * Stand-in for the androidx.databinding DataBinderMapperImpl that the data-binding compiler writes
 * into an app: the merged mapper that BindingRegistry builds once and fills with the app's own
 * mapper (com.pelvaren.colorcamera.DataBinderMapperImpl) and, through it, the ui and base-adapters
 * mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
