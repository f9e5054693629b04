package cn.zenbedex.android.binding;

/**
 * The interface token IdentifierProxy writes before each call.
 */
final class IdentifierDescriptor {
    static final String DESCRIPTOR = "cn.zenbedex.android.binding.IdentifierInterface";
}
