/*
 * Always throws IndexOutOfBoundsException. Its message is the prefix, the first int, the object
 * and the second int joined with no separators.
 */
package unnamed;

public final class IndexThrowHelper
{

	public static void throwIndexOutOfBounds(String str, int i, Object obj, int i2)
	{
		StringBuilder sb = new StringBuilder(str);
		sb.append(i);
		sb.append(obj);
		sb.append(i2);
		throw new IndexOutOfBoundsException(sb.toString());
	}

}
