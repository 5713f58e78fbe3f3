<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:007_taglib" prefix="tc" %>
<%@ taglib uri="urn:008_taglib" prefix="tl" %>
<html>
<body>
<f:view>
  <tl:splitLayout binding="#{example.splitLayout}" orientation="horizontal" margin="10px" rowSpacing="#{5}"
      rigid="true" markup="wide"/>
  <tc:selectOneChoice binding="#{example.choice}" value="#{'b'}" tabIndex="1" focus="true" markup="primary"
      minimumInputLength="#{2}" placeholder="Pick one"/>
  <tc:selectOneListbox binding="#{example.listbox}" value="a" tabIndex="#{2}" readonly="true" markup="#{'big, bold'}"/>
  <tc:selectOneRadio binding="#{example.radio}" value="c" inline="true" tip="#{'Pick one'}" converter="javax.faces.Integer"/>
  <tc:time binding="#{example.time}" value="#{'12:30'}" required="true" tabIndex="4" markup="small"/>
  <tc:toolBarCheck binding="#{example.check}" value="#{true}" label="Bold" accessKey="b" transition="true"
      renderedPartially="page:a page:b"/>
  <tc:toolBarCommand binding="#{example.command}" label="#{'Save'}" accessKey="#{'s'}" disabled="true" markup="primary"/>
  <p><h:outputText value="splitLayout: orientation=#{example.splitLayout.orientation} margin=#{example.splitLayout.margin} rowSpacing=#{example.splitLayout.rowSpacing} rigid=#{example.splitLayout.rigid} markup=#{example.splitLayout.markup}"/></p>
  <p><h:outputText value="selectOneChoice: value=#{example.choice.value} tabIndex=#{example.choice.tabIndex} focus=#{example.choice.focus} markup=#{example.choice.markup} minimumInputLength=#{example.choice.minimumInputLength} placeholder=#{example.choice.placeholder}"/></p>
  <p><h:outputText value="selectOneListbox: value=#{example.listbox.value} tabIndex=#{example.listbox.tabIndex} readonly=#{example.listbox.readonly} markup=#{example.listbox.markup}"/></p>
  <p><h:outputText value="selectOneRadio: value=#{example.radio.value} inline=#{example.radio.inline} tip=#{example.radio.tip} converter=#{example.radio.converter['class'].simpleName}"/></p>
  <p><h:outputText value="time: value=#{example.time.value} required=#{example.time.required} tabIndex=#{example.time.tabIndex} markup=#{example.time.markup}"/></p>
  <p><h:outputText value="toolBarCheck: value=#{example.check.value} label=#{example.check.label} accessKey=#{example.check.accessKey} transition=#{example.check.transition} renderedPartially=#{example.check.renderedPartially[1]}"/></p>
  <p><h:outputText value="toolBarCommand: label=#{example.command.label} accessKey=#{example.command.accessKey} disabled=#{example.command.disabled} markup=#{example.command.markup}"/></p>
</f:view>
</body>
</html>
