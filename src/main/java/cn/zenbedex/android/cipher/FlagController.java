/*
 * Holds a fixed set of boolean switches, each tagged with a numeric @FlagValue, all starting true
 * and read through FlagSource getters. addFlag records a number in addedFlags, then uses
 * reflection to set to false every field whose annotation carries that number, so the matching
 * isFlag getter returns false from then on. A number that matches no field is still recorded but
 * changes nothing. The list is copy-on-write, so callers of getAddedFlags can iterate it while
 * flags are being added.
 */
package cn.zenbedex.android.cipher;

import cn.zenbedex.android.cipher.annotation.FlagValue;
import cn.zenbedex.android.core.FlagSource;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlagController implements FlagSource
{
    /**
     * Every switch starts true; the annotation number, not the field name, decides which addFlag
     * call clears it.
     */
    private
    @FlagValue(value = 70)
	boolean flag70 = true;
    private
    @FlagValue(value = 31)
	boolean flag31 = true;
    private
    @FlagValue(value = 26)
	boolean flag26 = true;
    private
    @FlagValue(value = 82)
	boolean flag82 = true;
    private
    @FlagValue(value = 102)
	boolean flag102 = true;
    private
    @FlagValue(value = 17)
	boolean flag17 = true;
    private
    @FlagValue(value = 15)
	boolean flag15 = true;
    private
    @FlagValue(value = 49)
	boolean flag49 = true;
    private
    @FlagValue(value = 103)
	boolean flag103 = true;
    private
    @FlagValue(value = 101)
	boolean flag101 = true;
    private
    @FlagValue(value = 22)
	boolean flag22 = true;
    private
    @FlagValue(value = 41)
	boolean flag41 = true;
    private
    @FlagValue(value = 9)
	boolean flag9 = true;
    private
    @FlagValue(value = 23)
	boolean flag23 = true;
    private
    @FlagValue(value = 19)
	boolean flag19 = true;
    private
    @FlagValue(value = 30)
	boolean flag30 = true;
    private
    @FlagValue(value = 28)
	boolean flag28 = true;
    private
    @FlagValue(value = 36)
	boolean flag36 = true;
    private
    @FlagValue(value = 29)
	boolean flag29 = true;
    private
    @FlagValue(value = 40)
	boolean flag40 = true;
    private
    @FlagValue(value = 37)
	boolean flag37 = true;
    private
    @FlagValue(value = 38)
	boolean flag38 = true;
    private
    @FlagValue(value = 39)
	boolean flag39 = true;
    private
    @FlagValue(value = 105)
	boolean flag105 = true;
	/**
	 * Keeps every number passed to addFlag in call order, duplicates included.
	 */
	private List addedFlags = new CopyOnWriteArrayList();

    /**
     * Package-private, so only code in this package can create instances.
     */
    FlagController()
    {
    }

    /**
     * Example: addFlag(31) appends 31 and sets flag31 to false; a second addFlag(31) appends
     * another 31 while the field stays false.
     */
    public void addFlag(Integer flag)
    {
        addedFlags.add(flag);
        // The number is recorded before clearing, so it is listed even when no field matches it.
        clearFlag(flag);
    }

    // Sets to false every field whose @FlagValue matches the given flag
    private void clearFlag(Integer flag) {
    	try {
			// Only fields declared directly on the runtime class are scanned, not inherited ones.
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field field : fields) {
				FlagValue annotation = field.getAnnotation(FlagValue.class);
				if (null != annotation &&  flag.intValue() == annotation.value()) {
					// The switches are private, so access must be opened before writing.
					field.setAccessible(true);
					// The boxed false is unboxed by Field.set into the primitive boolean.
					field.set(this, false);
				}
			}
		} catch (Exception e) {
		}
    }
	
	/**
	 * Returns the live list rather than a copy, so callers see numbers added later.
	 */
	@Override
	public List getAddedFlags() {
		return addedFlags;
	}

	/**
	 * Each getter reads its field directly, so it reflects any addFlag call made before it.
	 */
	@Override
	public boolean isFlag70() {
		return flag70;
	}

	@Override
	public boolean isFlag31() {
		return flag31;
	}

	@Override
	public boolean isFlag26() {
		return flag26;
	}

	@Override
	public boolean isFlag82() {
		return flag82;
	}

	@Override
	public boolean isFlag102() {
		return flag102;
	}

	@Override
	public boolean isFlag17() {
		return flag17;
	}

	@Override
	public boolean isFlag15() {
		return flag15;
	}

	@Override
	public boolean isFlag103() {
		return flag103;
	}

	@Override
	public boolean isFlag101() {
		return flag101;
	}

	@Override
	public boolean isFlag22() {
		return flag22;
	}

	@Override
	public boolean isFlag41() {
		return flag41;
	}

	@Override
	public boolean isFlag9() {
		return flag9;
	}

	@Override
	public boolean isFlag23() {
		return flag23;
	}

	@Override
	public boolean isFlag19() {
		return flag19;
	}

	@Override
	public boolean isFlag30() {
		return flag30;
	}

	@Override
	public boolean isFlag28() {
		return flag28;
	}

	@Override
	public boolean isFlag36() {
		return flag36;
	}

	@Override
	public boolean isFlag29() {
		return flag29;
	}

	@Override
	public boolean isFlag40() {
		return flag40;
	}

	@Override
	public boolean isFlag37() {
		return flag37;
	}

	@Override
	public boolean isFlag38() {
		return flag38;
	}

	@Override
	public boolean isFlag39() {
		return flag39;
	}

	@Override
	public boolean isFlag105() {
		// Like the other getters, stays false once cleared, since nothing sets a switch back to
		// true.
		return flag105;
	}
}
