/*
 * Holds a fixed-layout record of a splice direction byte, two-byte width and height fields with
 * int accessors, a switch-type byte and two argument bytes, and compares and hashes it by content.
 */
package com.lib.sdk.struct;

import com.basic.G;

import java.util.Arrays;
import java.util.Objects;

public class SDK_TwoLensesInOne extends SDK_FishEyeFrame {
    public byte st_0_spliceDirection;         // 拼接方向
    public byte[] st_1_width = new byte[2];            // 图像宽度
    public byte[] st_2_height = new byte[2];           // 图像高度
    /**
     * 双目合一
     */
    public byte st_3_switchType;
    public byte[] st_4_args = new byte[2];
    /**
     * Width lives in a two-byte array; the getter reads it from offset 0 and the setter writes the
     * int back into that same array through G.
     */
    public int getWidth() {
        return G.ToShort(st_1_width, 0);
    }
    public void setWidth(int value) {
        G.SetValue(st_1_width,value);
    }
    public int getHeight() {
        return G.ToShort(st_2_height, 0);
    }
    public void setHeight(int value) {
        G.SetValue(st_2_height,value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SDK_TwoLensesInOne that = (SDK_TwoLensesInOne) o;
        // Arrays are compared by content rather than by reference, and only these five fields take
        // part, so inherited state does not affect equality.
        return st_0_spliceDirection == that.st_0_spliceDirection &&
                Arrays.equals(st_1_width, that.st_1_width) &&
                Arrays.equals(st_2_height, that.st_2_height) &&
                st_3_switchType == that.st_3_switchType &&
                Arrays.equals(st_4_args, that.st_4_args) ;
    }

    @Override
    public int hashCode() {
        // Mixes the same five fields that equals compares, so equal objects always give equal
        // hashes.
        int result = Objects.hash(st_0_spliceDirection);
        result = 31 * result + Arrays.hashCode(st_1_width);
        result = 31 * result + Arrays.hashCode(st_2_height);
        result = 31 * result + Objects.hash(st_3_switchType);
        result = 31 * result + Arrays.hashCode(st_4_args);
        return result;
    }
}
