/*
 * Part of the backend stand-in (see BackendServer): the small PNG pictures it serves (image codes,
 * company photos, notice pictures), written by hand (no java.awt, so no fonts are needed).
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Pictures {
    /** The characters of image codes: no 0/O, 1/I, G/6 or similar pairs. */
    public static final String CODE_CHARS = "23456789ABCDEFHKMNPRSTUWXY";

    /** A 5x7 font of CODE_CHARS, row by row. */
    private static final Map<Character, String[]> FONT = new HashMap<Character, String[]>();

    static {
        font('2', ".###.", "#...#", "....#", "...#.", "..#..", ".#...", "#####");
        font('3', "#####", "...#.", "..#..", "...#.", "....#", "#...#", ".###.");
        font('4', "...#.", "..##.", ".#.#.", "#..#.", "#####", "...#.", "...#.");
        font('5', "#####", "#....", "####.", "....#", "....#", "#...#", ".###.");
        font('6', "..##.", ".#...", "#....", "####.", "#...#", "#...#", ".###.");
        font('7', "#####", "....#", "...#.", "..#..", ".#...", ".#...", ".#...");
        font('8', ".###.", "#...#", "#...#", ".###.", "#...#", "#...#", ".###.");
        font('9', ".###.", "#...#", "#...#", ".####", "....#", "...#.", ".##..");
        font('A', ".###.", "#...#", "#...#", "#####", "#...#", "#...#", "#...#");
        font('B', "####.", "#...#", "#...#", "####.", "#...#", "#...#", "####.");
        font('C', ".###.", "#...#", "#....", "#....", "#....", "#...#", ".###.");
        font('D', "###..", "#..#.", "#...#", "#...#", "#...#", "#..#.", "###..");
        font('E', "#####", "#....", "#....", "####.", "#....", "#....", "#####");
        font('F', "#####", "#....", "#....", "####.", "#....", "#....", "#....");
        font('H', "#...#", "#...#", "#...#", "#####", "#...#", "#...#", "#...#");
        font('K', "#...#", "#..#.", "#.#..", "##...", "#.#..", "#..#.", "#...#");
        font('M', "#...#", "##.##", "#.#.#", "#.#.#", "#...#", "#...#", "#...#");
        font('N', "#...#", "#...#", "##..#", "#.#.#", "#..##", "#...#", "#...#");
        font('P', "####.", "#...#", "#...#", "####.", "#....", "#....", "#....");
        font('R', "####.", "#...#", "#...#", "####.", "#.#..", "#..#.", "#...#");
        font('S', ".####", "#....", "#....", ".###.", "....#", "....#", "####.");
        font('T', "#####", "..#..", "..#..", "..#..", "..#..", "..#..", "..#..");
        font('U', "#...#", "#...#", "#...#", "#...#", "#...#", "#...#", ".###.");
        font('W', "#...#", "#...#", "#...#", "#.#.#", "#.#.#", "#.#.#", ".#.#.");
        font('X', "#...#", "#...#", ".#.#.", "..#..", ".#.#.", "#...#", "#...#");
        font('Y', "#...#", "#...#", ".#.#.", "..#..", "..#..", "..#..", "..#..");
    }

    private static void font(char c, String... rows) {
        FONT.put(c, rows);
    }

    /** The picture of an image code: its characters (of CODE_CHARS) in colours, with noise dots. */
    public static byte[] code(String text, Random random) throws IOException {
        int scale = 3;
        int width = 12 + text.length() * 7 * scale;
        int height = 9 * scale + 12;
        int[][] rgb = new int[height][width];
        fill(rgb, 0xEEF3F8);
        for (int i = 0; i < text.length(); i++) {
            String[] rows = FONT.get(text.charAt(i));
            int color = 0x202020 | random.nextInt(0x60) << 16 | random.nextInt(0x60) << 8 | random.nextInt(0xA0);
            int left = 6 + i * 7 * scale + random.nextInt(scale);
            int top = 6 + random.nextInt(2 * scale);
            for (int y = 0; rows != null && y < rows.length; y++) {
                for (int x = 0; x < rows[y].length(); x++) {
                    if (rows[y].charAt(x) == '#') {
                        block(rgb, left + x * scale, top + y * scale, scale, scale, color);
                    }
                }
            }
        }
        for (int i = 0; i < width * height / 25; i++) {
            rgb[random.nextInt(height)][random.nextInt(width)] = random.nextInt(0xFFFFFF);
        }
        return png(rgb);
    }

    /** A plain picture: a panel of the colour with a lighter band across it. */
    public static byte[] panel(int width, int height, int color) throws IOException {
        int[][] rgb = new int[height][width];
        fill(rgb, color);
        int light = ((color >> 16 & 0xFF) + 0xFF) / 2 << 16 | ((color >> 8 & 0xFF) + 0xFF) / 2 << 8 | ((color & 0xFF) + 0xFF) / 2;
        block(rgb, 0, height / 3, width, height / 3, light);
        return png(rgb);
    }

    /** A colour made from a text (the same text gives the same colour). */
    public static int colorOf(String text) {
        int hash = text.hashCode();
        return (0x30 + (hash & 0x7F)) << 16 | (0x30 + (hash >> 7 & 0x7F)) << 8 | (0x30 + (hash >> 14 & 0x7F));
    }

    private static void fill(int[][] rgb, int color) {
        block(rgb, 0, 0, rgb[0].length, rgb.length, color);
    }

    private static void block(int[][] rgb, int left, int top, int width, int height, int color) {
        for (int y = Math.max(top, 0); y < Math.min(top + height, rgb.length); y++) {
            for (int x = Math.max(left, 0); x < Math.min(left + width, rgb[y].length); x++) {
                rgb[y][x] = color;
            }
        }
    }

    /** An 8-bit RGB PNG of the pixels (rows of 0xRRGGBB). */
    public static byte[] png(int[][] rgb) throws IOException {
        int height = rgb.length;
        int width = rgb[0].length;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(raw);
        for (int[] row : rgb) {
            deflater.write(0);
            for (int pixel : row) {
                deflater.write(pixel >> 16 & 0xFF);
                deflater.write(pixel >> 8 & 0xFF);
                deflater.write(pixel & 0xFF);
            }
        }
        deflater.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(header);
        out.writeInt(width);
        out.writeInt(height);
        out.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
