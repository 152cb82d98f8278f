/*
 * Helpers that share no state, each called on its own. Three composables draw an image. imageBox
 * lays out a box that can take pointer input, then composes overlay followed by imageContent,
 * which draws only once the request state holds a loaded bitmap. image emits a clipped, painted
 * layout node. buildEdgeStubs turns the intersection nodes of graph edges into stubs aimed at
 * neighbouring points, and readMetadata finds a metadata entry in a mapped buffer. readResult and
 * rememberResultLauncher handle activity results, and the last three methods fill an EditorInfo's
 * surrounding text and stylus flag.
 */
package app.schedule

// Decompiled library code that R8 had merged into ScheduleUi's companion, moved here unchanged so
// that the app functions of ScheduleUi.kt can be built. These stay out of the build as duplicates:
// imageContent/imageBox/image (coil-compose AsyncImage/Image content), buildEdgeStubs (JTS
// EdgeEndBuilder.computeEdgeEnds), readResult (androidx.core BundleCompat.getParcelable),
// readMetadata (emoji2 MetadataListReader.read), rememberResultLauncher (activity-compose
// rememberLauncherForActivityResult), setInitialSurroundingText / setStylusHandwritingEnabled /
// setSurroundingText (androidx.core EditorInfoCompat).

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.draw.PainterModifierKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.SharedHelpers
import boxes.ImageBoxRestart
import clipping.ClipModifiers
import compat.BuildInfo
import compat.BundleApi34
import androidx.compose.runtime.internal.ComposableLambda
import contracts.ResultContract
import app.ride.DayLabel
import app.ride.LaterDate
import app.ride.ThisWeekDate
import app.ride.TodayWindow
import app.ride.TomorrowWindow
import app.ride.WheneverWindow
import androidx.emoji2.text.flatbuffer.MetadataList
import errors.NoBranchMatched
import features.FeatureRowRestart
import geom.Vertex
import graph.EdgeNode
import graph.EdgeStub
import graph.GraphEdge
import graphics.ColorTint
import androidx.compose.material3.ShapeDefaults
import handlers.ResultCallback
import imaging.ImageMeasurePolicy
import imaging.ImageRestart
import input.PointerInputModifiers
import inputapi.EditorInfoApi35
import inputcompat.EditorInfoApi30
import labels.DescriptionSetter
import launch.LaunchAction
import layouts.Arrangements
import layouts.BoxPolicies
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import layouts.ColumnPolicies
import layouts.FlexModifiers
import androidx.compose.foundation.layout.RowMeasurePolicy
import layouts.RowPolicies
import layouts.RowWeights
import layouts.Spacers
import location.LocationSet
import material.IconComposables
import material.TextComposables
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import node.NodeConstructor
import node.NodeSetter
import node.NodeSetters
import nodes.IntersectionList
import numbers.MathHelpers
import app.paint.Painter
import photos.GestureHandler
import photos.GestureKey
import photos.ImageComposables
import photos.ImageContentRestart
import photos.ImageRequestState
import photos.ImageState
import photos.LoadedImage
import photos.LoadedPainter
import requests.RequestContracts
import resources.ResourceUtils
import results.RegistryOwner
import results.ResultRecord
import results.ResultRegistry
import runtime.ComposerCompanion
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffectImpl
import runtime.EmptyMarker
import runtime.RuntimeHelpers
import androidx.compose.runtime.State
import saveable.SaveableState
import screens.ScreenRestart
import semantics.SemanticsModifiers
import shared.ImageOptions
import shared.LauncherEffect
import strings.StringExtensions
import text.TextAppearance
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import app.ui.theme.ThemeLocals
import app.ui.theme.Typography
import topology.SideLabel
import androidx.compose.ui.Alignment
import ui.Alignments
import ui.ComposedModifiers
import androidx.compose.ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment
import vectors.VectorIcon
import visuals.Branding
import visuals.Glyphs
import widgets.Buttons
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.TreeMap

abstract class ScheduleUiLibraryCopies {
  /**
   * Every helper sits on the companion as a static method, and none reads or writes fields of its
   * own.
   */
  companion object {
    /**
     * Draws the loaded bitmap of request through ImageComposables.render. While the state holds
     * anything other than LoadedImage, it emits nothing and returns after arming a restart block,
     * so the group can run again later.
     */
    @JvmStatic
    fun imageContent(request: ImageRequestState, onClick: () -> Unit, modifier: Modifier?, options: ImageOptions, composer: ComposerImpl, changed: Int) {
      composer.startRestartGroup(645832757)
      val dirty: Int
      // changed holds three bits per parameter. Where the caller left a parameter's slot at zero,
      // the composer is asked, and 4 (changed) or 2 (unchanged) is stored, shifted three bits
      // further for each later parameter.
      if ((changed and 6) == 0) {
        dirty = (if (composer.changed(request)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      // onClick's slot is filled the same way with 32 or 16. The modifier slot is forced to 0x180,
      // so it always reads as unchanged in the skip test.
      var dirtyAll = (if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(onClick)) 32 else 16) else dirty) or 0x180
      if ((changed and 0xc00) == 0) {
        dirtyAll = dirtyAll or (if (composer.changedInstance(options)) 2048 else 1024)
      }
      // The skip test masks 0x493 and expects 0x492 (1170): bit 0 clear and the unchanged bit set
      // in each of the four slots (2, 16, 128, 1024). Any changed argument, or a caller setting
      // bit 0, forces a full run.
      val usedModifier: Modifier?
      if ((dirtyAll and 0x493) == 1170 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        usedModifier = modifier
      } else {
        val companion = ModifierCompanion.INSTANCE
        val value = request.state.getValue() as ImageState
        // Until the image has loaded there is nothing to draw, so the group is closed early and
        // the restart block captures the plain Modifier companion.
        if (value !is LoadedImage) {
          val scope = composer.endRestartGroup()
          if (scope != null) {
            scope.block = ImageContentRestart(request, onClick, companion, options, changed, 0)
          }
          return
        }
        // The painter is remembered and rebuilt only when the loaded value changed. The bitmap is
        // therefore converted once per loaded image, not once per recomposition.
        val valueChanged = composer.changed(value)
        var painter = composer.rememberedValue()
        if (valueChanged || painter === ComposerCompanion.empty) {
          painter = LoadedPainter(ResourceUtils.toImageBitmap(value.bitmap))
          composer.updateRememberedValue(painter)
        }
        // dirtyAll and 0x1ff0 keeps bits 4 to 12, the onClick, modifier and options slots, as the
        // change bits passed to render.
        ImageComposables.render(painter as LoadedPainter, onClick, companion, options, composer, dirtyAll and 0x1ff0)
        usedModifier = companion
      }
      // The restart block captures the arguments so this group can be rerun on its own.
      // usedModifier is the companion after a full run and the caller's modifier after a skip.
      val scope = composer.endRestartGroup()
      if (scope != null) {
        scope.block = ImageContentRestart(request, onClick, usedModifier, options, changed, 1)
      }
    }

    /**
     * Lays out a box whose content is aligned to the top start and which has pointer input through
     * GestureHandler when gesturesEnabled is true. Inside the box it composes overlay and then
     * imageContent.
     */
    @JvmStatic
    fun imageBox(request: ImageRequestState, onClick: () -> Unit, options: ImageOptions, modifier: Modifier?, gesturesEnabled: Boolean, overlay: ComposableLambda, composer: ComposerImpl, changed: Int) {
      composer.startRestartGroup(-84584070)
      var dirty: Int
      if ((changed and 6) == 0) {
        dirty = (if (composer.changed(request)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
      }
      // Slot values: request 2 or 4, onClick 16 or 32, options 128 or 256, modifier forced to
      // 0xc00, gesturesEnabled 8192 or 16384, overlay 65536 or 131072.
      var dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(options)) 256 else 128) else dirty) or 0xc00
      if ((changed and 0x6000) == 0) {
        dirtyAll = dirtyAll or (if (composer.changed(gesturesEnabled)) 16384 else 8192)
      }
      if ((0x30000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composer.changedInstance(overlay)) 131072 else 65536)
      }
      // The skip test masks 0x12493 and expects 0x12492 (74898), the unchanged bit of all six
      // slots with bit 0 clear.
      val usedModifier: Modifier?
      if ((0x12493 and dirtyAll) == 74898 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        usedModifier = modifier
      } else {
        val companion = ModifierCompanion.INSTANCE
        // With gestures off, the box gets the bare companion modifier and no pointer input is
        // installed.
        val boxModifier: Modifier = if (gesturesEnabled) PointerInputModifiers.pointerInput(companion, GestureKey.INSTANCE, GestureHandler(request, null)) else companion
        val measurePolicy: MeasurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, true)
        val keyHash = composer.compoundKeyHash
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap()
        val materialized: Modifier = ComposedModifiers.materialize(composer, boxModifier)
        val nodeFactory: NodeConstructor = NodeSetters.nodeFactory
        // An existing layout node is reused unless the composer is inserting, in which case one is
        // created from nodeFactory. Its measure policy, locals, key hash and modifier are set
        // before the children are emitted, and end(true) closes the node after them.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(nodeFactory)
        } else {
          composer.useNode()
        }
        RuntimeHelpers.setProperty(composer, measurePolicy, NodeSetters.setMeasurePolicy)
        RuntimeHelpers.setProperty(composer, localMap, NodeSetters.setLocalMap)
        val setKeyHash: NodeSetter = NodeSetters.setCompositeKeyHash
        // The composite key hash is written only on insert or when the remembered hash differs, so
        // an unchanged node skips that write.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
          SharedHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        RuntimeHelpers.setProperty(composer, materialized, NodeSetters.setModifier)
        // (dirtyAll shr 15) and 0xe moves the overlay slot from bits 16 to 18 down to bits 1 to 3.
        // Because overlay is emitted first, it comes before the image in the box's child order.
        overlay.invoke(composer, (dirtyAll shr 15) and 0xe)
        // Request and onClick keep their slots (bits 1 to 6), and the options slot moves from bits
        // 7 to 9 up to 10 to 12, where imageContent reads it. The modifier is null, and
        // imageContent forces its own modifier slot.
        imageContent(request, onClick, null, options, composer, (dirtyAll and 0x7e) or ((dirtyAll shl 3) and 0x1c00))
        composer.end(true)
        usedModifier = companion
      }
      val scope = composer.endRestartGroup()
      if (scope != null) {
        scope.block = ImageBoxRestart(request, onClick, options, usedModifier, gesturesEnabled, overlay, changed)
      }
    }

    /**
     * Emits one layout node that paints painter within modifier, clipped to its bounds.
     * contentDescription is added as semantics when it is not null.
     */
    @JvmStatic
    fun image(painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, alpha: Float, colorFilter: ColorTint?, composer: ComposerImpl, changed: Int) {
      composer.startRestartGroup(1142754848)
      var dirty: Int
      if ((changed and 6) == 0) {
        dirty = (if (composer.changedInstance(painter)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentDescription)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
      }
      if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
      }
      // The alpha and colorFilter slots are forced through 0x1b0000, so only painter,
      // contentDescription, modifier, alignment and contentScale can stop a skip. The test masks
      // 0x92493 and expects 0x92492 (599186).
      val dirtyAll = (if ((changed and 0x6000) == 0) dirty or (if (composer.changed(contentScale)) 16384 else 8192) else dirty) or 0x1b0000
      var usedAlpha = alpha
      val usedColorFilter: ColorTint?
      if ((0x92493 and dirtyAll) == 599186 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        usedColorFilter = colorFilter
      } else {
        var semanticsModifier: Modifier = ModifierCompanion.INSTANCE
        if (contentDescription != null) {
          // The described and undescribed branches get distinct replace-group keys, so switching
          // contentDescription between null and a value replaces the group's contents.
          composer.startReplaceGroup(1040258775)
          // (dirtyAll and 0x70) == 32 means the description slot read as changed. In that case the
          // remembered semantics setter is rebuilt; otherwise the stored one is reused.
          val descriptionChanged = (dirtyAll and 0x70) == 32
          var setter = composer.rememberedValue()
          if (descriptionChanged || setter === ComposerCompanion.empty) {
            setter = DescriptionSetter(contentDescription, 7)
            composer.updateRememberedValue(setter)
          }
          semanticsModifier = SemanticsModifiers.semantics(semanticsModifier, false, setter as (Any?) -> Unit)
          composer.end(false)
        } else {
          composer.startReplaceGroup(1040398089)
          composer.end(false)
        }
        // The modifier chain runs in this order: the caller's modifier, the semantics, the clip to
        // bounds, then the painter.
        val clipped: Modifier = ClipModifiers.clipToBounds(modifier.then(semanticsModifier))
        usedColorFilter = null
        val painted: Modifier = PainterModifierKt.paint(clipped, painter, alignment, contentScale, 1.0f, null, 2)
        val measurePolicy = ImageMeasurePolicy.INSTANCE
        val keyHash = composer.compoundKeyHash
        val materialized: Modifier = ComposedModifiers.materialize(composer, painted)
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap()
        val nodeFactory: NodeConstructor = NodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(nodeFactory)
        } else {
          composer.useNode()
        }
        RuntimeHelpers.setProperty(composer, measurePolicy, NodeSetters.setMeasurePolicy)
        RuntimeHelpers.setProperty(composer, localMap, NodeSetters.setLocalMap)
        RuntimeHelpers.setProperty(composer, materialized, NodeSetters.setModifier)
        val setKeyHash: NodeSetter = NodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
          SharedHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        composer.end(true)
        usedAlpha = 1.0f
      }
      val scope = composer.endRestartGroup()
      if (scope != null) {
        scope.block = ImageRestart(painter, contentDescription, modifier, alignment, contentScale, usedAlpha, usedColorFilter, changed)
      }
    }

    /**
     * For each edge, adds its first and last vertices as nodes at distance 0. It then walks the
     * nodes in the TreeMap's key order and adds up to two stubs per node, one back toward the
     * previous point and one forward. Example: vertices v0, v1, v2 and an intersection p inside
     * segment 1 give nodes v0, p, v2 and four stubs: v0→v1, p→v1, p→v2 and v2→p.
     */
    @JvmStatic
    fun buildEdgeStubs(edges: Iterator<*>): ArrayList<Any?> {
      val list = ArrayList<Any?>()
      while (edges.hasNext()) {
        val edge = edges.next() as GraphEdge
        val intersections: IntersectionList = edge.intersections
        val owner = intersections.edge as GraphEdge
        val points: Array<Vertex> = owner.vertices
        val lastIndex = points.size - 1
        intersections.add(points[0], 0, 0.0)
        intersections.add(owner.vertices[lastIndex], lastIndex, 0.0)
        val nodes = (intersections.nodeMap as TreeMap<*, *>).values.iterator()
        // An edge whose node map is empty yields no stubs.
        if (!nodes.hasNext()) {
          continue
        }
        var current: EdgeNode? = nodes.next() as EdgeNode
        var previous: EdgeNode? = null
        // next is read one step ahead, so each node sees both neighbours. The loop ends on the
        // pass after the last node, once current has become null.
        while (true) {
          val next: EdgeNode?
          if (nodes.hasNext()) {
            next = nodes.next() as EdgeNode
          } else {
            next = null
          }
          if (current != null) {
            val distance = current.distance
            val vertices: Array<Vertex> = edge.vertices
            val point: Vertex = current.point
            val segmentIndex = current.segmentIndex
            run previousStub@{
              val previousIndex: Int
              // A node at distance 0 sits on vertex segmentIndex, so it looks back to the vertex
              // before that one. At segment 0 it is the edge's start and gets no backward stub. A
              // node inside a segment looks back to that segment's start vertex.
              if (distance == 0.0) {
                if (segmentIndex == 0) {
                  return@previousStub
                }
                previousIndex = segmentIndex - 1
              } else {
                previousIndex = segmentIndex
              }
              var previousPoint = vertices[previousIndex]
              // When the previous node lies at or beyond that vertex index it is the nearer point,
              // so the stub aims at it instead.
              if (previous != null && previous.segmentIndex >= previousIndex) {
                previousPoint = previous.point
              }
              // The backward stub's label has entries 1 and 2 swapped in the side arrays of
              // locations 0 and 1, but only where an array holds more than one entry. The forward
              // stub's label is built without the swap.
              val label = SideLabel(edge.label as SideLabel)
              val locations = label.locations as Array<LocationSet>
              val first = locations[0].sides as IntArray
              if (first.size > 1) {
                val swap = first[1]
                first[1] = first[2]
                first[2] = swap
              }
              val second = locations[1].sides as IntArray
              if (second.size > 1) {
                val swap = second[1]
                second[1] = second[2]
                second[2] = swap
              }
              list.add(EdgeStub(edge, point, previousPoint, label))
            }
            // The forward stub aims at the next vertex, or at the next node when that node lies on
            // the same segment.
            val nextIndex = segmentIndex + 1
            if (nextIndex < vertices.size || next != null) {
              var nextPoint = vertices[nextIndex]
              if (next != null && next.segmentIndex == segmentIndex) {
                nextPoint = next.point
              }
              list.add(EdgeStub(edge, point, nextPoint, SideLabel(edge.label as SideLabel)))
            }
          }
          if (current == null) {
            break
          }
          previous = current
          current = next
        }
      }
      return list
    }

    /**
     * On API 34 and above the lookup goes through BundleApi34. Below that, the parcelable under
     * key is returned only when it is a ResultRecord, and null otherwise, which includes an absent
     * key.
     */
    @JvmStatic
    fun readResult(key: String, bundle: Bundle): Any? {
      if (Build.VERSION.SDK_INT >= 34) {
        return BundleApi34.getParcelable(key, bundle)
      }
      val type = ResultRecord::class.java
      val parcelable = bundle.getParcelable<Parcelable>(key)
      return if (!type.isInstance(parcelable)) null else parcelable
    }

    /**
     * Returns a MetadataList positioned on the root table of the first entry that carries one of
     * the two tags tested below. It throws IOException when the table count exceeds 100, when no
     * matching table record exists, or when no entry matches.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readMetadata(buffer: MappedByteBuffer): MetadataList {
      // The duplicate has its own position and byte order, so reading it leaves the caller's
      // buffer as it was.
      val data = buffer.duplicate()
      data.order(ByteOrder.BIG_ENDIAN)
      (data as Buffer).position(data.position() + 4)
      // After skipping 4 bytes, the table count is read as an unsigned 16-bit value. Skipping 6
      // more bytes then reaches the first 16-byte table record.
      val tableCount = data.getShort().toInt() and 0xffff
      if (tableCount > 100) {
        throw IOException("Cannot read metadata.")
      }
      (data as Buffer).position(data.position() + 6)
      var entryIndex = 0
      var tableIndex = 0
      var metaOffset = -1L
      while (true) {
        if (tableIndex >= tableCount) {
          metaOffset = -1L
          break
        }
        // Each record is read as a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
        // skipped bytes. The loop stops at the matching tag with metaOffset set to that offset, or
        // sets metaOffset to -1 after the last record.
        val tag = data.getInt()
        (data as Buffer).position(data.position() + 4)
        metaOffset = data.getInt().toLong() and 0xffffffffL
        (data as Buffer).position(data.position() + 4)
        // 'meta' table
        if (1835365473 == tag) {
          break
        }
        tableIndex++
      }
      if (metaOffset != -1L) {
        // The offset counts from the buffer's start, so the skip is its distance from the current
        // position. Another 12 bytes are skipped before the unsigned entry count.
        val skip = (metaOffset - data.position()).toInt()
        (data as Buffer).position(data.position() + skip)
        (data as Buffer).position(data.position() + 12)
        val entryCount = data.getInt().toLong() and 0xffffffffL
        while (entryIndex < entryCount) {
          // Each entry holds a tag, an offset relative to the table, and a third int that is read
          // and ignored.
          val tag = data.getInt()
          val offset = data.getInt().toLong() and 0xffffffffL
          data.getInt()
          // 'Emji' or 'emji' entry
          if (1164798569 != tag && 1701669481 != tag) {
            entryIndex++
            continue
          }
          (data as Buffer).position((offset + metaOffset).toInt())
          // The entry's data sits at metaOffset plus the entry offset and is read little-endian.
          // Its first int is the distance from there to the root table.
          val list = MetadataList()
          data.order(ByteOrder.LITTLE_ENDIAN)
          val rootOffset = data.getInt(data.position())
          val tablePosition = data.position() + rootOffset
          list.buffer = data
          list.position = tablePosition
          // Example: a root offset of 12 read at position 1000 puts the table at 1012. If the int
          // at 1012 is 8, the vtable starts at 1004, and the short there is its size.
          list.vtableStart = tablePosition - data.getInt(tablePosition)
          val vtableStart = list.vtableStart
          list.vtableSize = (list.buffer as ByteBuffer).getShort(vtableStart).toInt()
          return list
        }
      }
      throw IOException("Cannot read metadata.")
    }

    /**
     * Returns a launcher that stays the same object across recompositions. Its registration body
     * is rebuilt when the holder, registry, saved key, contract or callback state change.
     */
    @JvmStatic
    fun rememberResultLauncher(contract: ResultContract, onResult: (Any?) -> Unit, composer: ComposerImpl, changed: Int): ResultLauncher {
      composer.startReplaceableGroup(-1408504823)
      RuntimeHelpers.rememberUpdatedState(contract, composer)
      // onResult goes through updated state, so a result reaches the latest callback, and a new
      // callback alone does not make a new state object.
      val currentOnResult: State<(Any?) -> Unit> = RuntimeHelpers.rememberUpdatedState(onResult, composer)
      // The key comes from rememberSaveable, so the same key is kept when the activity is
      // recreated.
      val key = SaveableState.rememberSaveable(arrayOf<Any>(), null, LauncherKeys.keyFactory, composer, 3072, 6) as String
      val registryLocal: CompositionLocal = RegistryOwnerLocals.localRegistryOwner
      composer.startReplaceableGroup(1418020823)
      // The owner comes from the composition local. When that is null, the context chain is
      // unwrapped through baseContext until a ContextWrapper that is also a RegistryOwner turns
      // up. A context that is not a ContextWrapper ends the search with null, and a null owner
      // throws IllegalStateException.
      var owner = composer.consume(RegistryOwnerLocals.localRegistryOwner) as RegistryOwner?
      if (owner == null) {
        var context: Context? = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        while (true) {
          if (context is ContextWrapper) {
            if (context !is RegistryOwner) {
              context = context.baseContext
              continue
            }
          } else {
            context = null
          }
          owner = context as RegistryOwner?
          break
        }
      }
      composer.end(false)
      if (owner == null) {
        throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
      }
      val activityResultRegistry: ResultRegistry = owner.getActivityResultRegistry()
      composer.startReplaceableGroup(-1672765924)
      var holder = composer.rememberedValue()
      val empty: EmptyMarker = ComposerCompanion.empty
      // LauncherHolder and ResultLauncher are each created once at this position, and the launcher
      // wraps the holder. Callers therefore keep one launcher while the registration behind the
      // holder changes.
      if (holder === empty) {
        holder = LauncherHolder()
        composer.updateRememberedValue(holder)
      }
      val launcherHolder = holder as LauncherHolder
      composer.end(false)
      composer.startReplaceableGroup(-1672765850)
      var launcher = composer.rememberedValue()
      if (launcher === empty) {
        launcher = ResultLauncher(launcherHolder)
        composer.updateRememberedValue(launcher)
      }
      val resultLauncher = launcher as ResultLauncher
      composer.end(false)
      composer.startReplaceableGroup(-1672765582)
      // The non-short-circuit or makes every composer.changed call run and record its value, even
      // after an earlier input has already changed.
      val inputsChanged = composer.changed(launcherHolder) or composer.changed(activityResultRegistry) or composer.changed(key) or composer.changed(contract) or composer.changed(currentOnResult)
      var effectBody = composer.rememberedValue()
      if (inputsChanged || effectBody === empty) {
        val registration = LauncherEffect(launcherHolder, activityResultRegistry, key, contract, currentOnResult, 3)
        composer.updateRememberedValue(registration)
        effectBody = registration
      }
      val onEffect = effectBody as (Any?) -> Unit
      composer.end(false)
      // The disposable effect is rebuilt only when registry, key or contract change. A change to
      // only the holder or the callback rebuilds the registration body above but keeps this
      // effect.
      val registryChanged = composer.changed(activityResultRegistry)
      val keyChanged = composer.changed(key) or registryChanged
      val effectChanged = composer.changed(contract) or keyChanged
      var effect = composer.rememberedValue()
      if (effectChanged || effect === empty) {
        effect = DisposableEffectImpl(onEffect)
        composer.updateRememberedValue(effect)
      }
      val disposableEffect = effect as DisposableEffectImpl
      composer.end(false)
      return resultLauncher
    }

    /**
     * On API 30 and above the platform call stores the text. Below that, the text around the
     * selection goes into extras through setSurroundingText, trimmed to at most 2048 characters
     * when it is longer.
     */
    @JvmStatic
    fun setInitialSurroundingText(info: EditorInfo, text: CharSequence) {
      val sdk = Build.VERSION.SDK_INT
      if (sdk >= 30) {
        EditorInfoApi30.setInitialSurroundingText(info, text)
      } else {
        if (sdk >= 30) {
          EditorInfoApi30.setInitialSurroundingText(info, text)
        } else {
          // After these steps, start holds the smaller selection bound and initialSelStart the
          // larger, so from here on initialSelStart is the selection's end.
          var initialSelStart = info.initialSelStart
          val initialSelEnd = info.initialSelEnd
          val start: Int
          if (initialSelStart > initialSelEnd) {
            start = initialSelEnd
          } else {
            start = initialSelStart
          }
          if (initialSelStart <= initialSelEnd) {
            initialSelStart = initialSelEnd
          }
          val length = text.length
          // A selection that falls outside the text stores null text with a 0 to 0 selection, the
          // same result the excluded input classes get.
          if (start >= 0 && initialSelStart <= length) {
            val inputClass = info.inputType and 0xfff
            // password-type inputs get no surrounding text
            if (inputClass != 129 && inputClass != 225 && inputClass != 18) {
              if (length <= 2048) {
                setSurroundingText(info, text, start, initialSelStart)
              } else {
                // Example: a 5000-character text with selection 3000 to 3010 keeps all 10 selected
                // characters, giving a budget of 2038. The before part is capped at 1630 (80
                // percent of 2038), so after gets 408 and before gets 1630. Characters 1370 to
                // 3418 are kept, with the selection at 1630 to 1640.
                val selectionLength = initialSelStart - start
                val keptSelection: Int
                // A selection longer than 1024 characters is dropped. The text before and after it
                // is joined, and the stored selection collapses to the join point.
                if (selectionLength > 1024) {
                  keptSelection = 0
                } else {
                  keptSelection = selectionLength
                }
                val afterLength = text.length - initialSelStart
                val budget = 2048 - keptSelection
                var afterCount = Math.min(afterLength, budget - Math.min(start, (budget * 0.8).toInt()))
                var beforeCount = Math.min(start, budget - afterCount)
                var beforeStart = start - beforeCount
                // A bound that would split a surrogate pair is moved inward by one character: a
                // leading low surrogate is cut from the front and a trailing high surrogate from
                // the back.
                if (Character.isLowSurrogate(text[beforeStart])) {
                  beforeStart++
                  beforeCount--
                }
                if (Character.isHighSurrogate(text[initialSelStart + afterCount - 1])) {
                  afterCount--
                }
                val newSelStart = beforeCount + keptSelection
                val newSelEnd = newSelStart + afterCount
                setSurroundingText(info, if (keptSelection != selectionLength)
                  TextUtils.concat(text.subSequence(beforeStart, beforeStart + beforeCount),
                    text.subSequence(initialSelStart, afterCount + initialSelStart))
                else text.subSequence(beforeStart, newSelEnd + beforeStart), beforeCount, newSelStart)
              }
            } else {
              setSurroundingText(info, null, 0, 0)
            }
          } else {
            setSurroundingText(info, null, 0, 0)
          }
        }
      }
    }

    /**
     * Sets the platform flag on API 35 and above, and on API 34 pre-release builds (codename not
     * REL) whose upper-cased codename sorts at or after VanillaIceCream. The extras flag is
     * written in every case.
     */
    @JvmStatic
    fun setStylusHandwritingEnabled(info: EditorInfo, enabled: Boolean) {
      val extensionLevel = BuildInfo.extensionLevel
      val sdk = Build.VERSION.SDK_INT
      if (sdk < 35) {
        if (sdk >= 34) {
          val codename = Build.VERSION.CODENAME
          if ("REL" != codename) {
            val locale = Locale.ROOT
            val upperCodename = codename.uppercase(locale)
            val target = "VanillaIceCream".uppercase(locale)
            if (upperCodename.compareTo(target) >= 0) {
              EditorInfoApi35.setStylusHandwritingEnabled(info, enabled)
            }
          }
        }
      } else {
        EditorInfoApi35.setStylusHandwritingEnabled(info, enabled)
      }
      if (info.extras == null) {
        info.extras = Bundle()
      }
      info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
    }

    /**
     * Stores the text, copied into a SpannableStringBuilder, and both selection bounds in extras,
     * creating the bundle first when the EditorInfo has none. A null text is stored as null under
     * the text key.
     */
    @JvmStatic
    fun setSurroundingText(info: EditorInfo, text: CharSequence?, start: Int, end: Int) {
      if (info.extras == null) {
        info.extras = Bundle()
      }
      val builder = if (text != null) SpannableStringBuilder(text) else null
      info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
      info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", start)
      info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", end)
    }

  }
}
