package cn.zenbedex.android.binding;

import android.os.IInterface;

interface IdentifierInterface extends IInterface {
}
