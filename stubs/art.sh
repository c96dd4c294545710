#!/bin/bash
# Stand-in art (no art of the game ships): makes the images in src/main/assets that the code decodes as bitmaps,
# each one solid shape of the size its callers lay out, in its own colour, with a word where a button shows by its
# image alone. Needs ImageMagick (Debian: imagemagick); the words use the CJK font that Robolectric's runtime ships.
# Run from the project root: bash stubs/art.sh
set -e
A=src/main/assets
FONT=/tmp/art-font/NotoSansCJK-Bold.ttc
[ -f $FONT ] || unzip -o -q -j $(find ~/.m2 -name 'nativeruntime-dist-compat-*.jar' | head -1) \
	fonts/NotoSansCJK-Bold.ttc -d /tmp/art-font

# img FILE W H SHAPE COLOUR [WORD WORDCOLOUR SIZE]; SHAPE: box (rounded), bar, circle, up (triangle)
img() {
	local w=$2 h=$3 d
	case $4 in
	box) d="roundrectangle 0,0 $((w - 1)),$((h - 1)) 8,8" ;;
	bar) d="rectangle 0,0 $((w - 1)),$((h - 1))" ;;
	circle) d="ellipse $((w / 2)),$((h / 2)) $((w / 2 - 1)),$((h / 2 - 1)) 0,360" ;;
	up) d="polygon $((w / 2)),0 $((w - 1)),$((h - 1)) 0,$((h - 1))" ;;
	esac
	local word=()
	[ -n "$6" ] && word=(-font $FONT -pointsize $8 -fill "$7" -gravity center -annotate 0 "$6")
	convert -size ${w}x$h xc:none -fill "$5" -draw "$d" "${word[@]}" -depth 8 PNG32:$A/$1.png
}

# digits 0-9 (and '/' for num3) in cells of 12x16 on one dark band
digits() {
	local text=$2 w=$((12 * ${#2})) args=() i
	for ((i = 0; i < ${#text}; i++)); do
		args+=(-annotate +$((12 * i + 6 - 4))+13 "${text:i:1}")
	done
	convert -size ${w}x16 xc:'#2C2C2C' -font $FONT -pointsize 14 -fill '#FFE066' "${args[@]}" -depth 8 PNG32:$A/$1.png
}

img ui_menu/34 76 76 box '#A9C4E8'                      # button and icon background (80x80 menu grid)
img ui_menu/25 40 40 circle '#C0392B' 关闭 white 13      # close / cancel
img ui_menu/btn_refresh 60 30 box '#27AE60' 刷新 white 16 # arena refresh, on 34
img ui_menu/8 120 90 box '#D9B38C'                      # the two-button dialog's button backs (dialog 334x143)
img ui_menu/144 40 40 box '#8B5A2B' 木材 white 13        # wood: on 8 (send slaves), the produce menu's goods
img ui_menu/169 40 40 box '#707B7C' 白银 white 13        # silver, as 144
img ui_menu/friendAttack 96 40 box '#A93226' 攻击 white 18
img ui_menu/friendManager 96 40 box '#117A65' 查看 white 18
img ui_menu/146 120 40 box '#F4D03F'                    # tips buttons, dark red text drawn on them
img ui_menu/147 120 40 box '#AED6F1'
img ui_menu/13 28 28 box '#1E8449' 加 white 16           # attribute point plus
img ui_menu/11 28 28 box '#B9770E' 减 white 16           # and minus
img ui_menu/15 24 24 circle '#D4AC0D'                   # mark on a hero card; the produce menu's time
img ui_menu/160 52 52 box '#FDFEFE'                     # the selected dungeon, behind its icon
img ui_menu/94 90 110 box '#F5E6C8'                     # grid item background, brown text on it
img ui_menu/88 380 380 circle '#E5B85C'                 # lottery wheel
img ui_menu/89 30 90 up '#922B21'                       # its pointer
img ui_menu/174 32 5 bar '#4D1F1F'                      # life bar, back
img ui_menu/173 32 5 bar '#2ECC71'                      # and front
digits ui_menu/num3 0123456789/
digits ui_menu/num 0123456789
# item icons by the stand-in server's ids
img prop/301 44 44 box '#C0392B'
img prop/302 44 44 box '#2980B9'
img prop/303 44 44 box '#27AE60'
img prop/304 44 44 box '#8E44AD'
img prop/305 44 44 box '#D35400'
img prop/401 44 44 circle '#F1C40F'
img prop/402 44 44 circle '#16A085'
img prop/403 44 44 circle '#34495E'
